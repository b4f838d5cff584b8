/*
 * Helpers that read any BaseUiState or return a changed copy of it, choosing the copy by the
 * state's concrete data class.
 */
@file:JvmName("BaseUiStateKt")

package com.galnolio.core.base

fun BaseUiState.hasError(): Boolean {
    // A blank message counts as no error, so error = " " gives false.
    return !error.isNullOrBlank()
}

fun BaseUiState.isIdle(): Boolean {
    return !isLoading && !hasError()
}

fun <T : BaseUiState> T.withError(error: String?): T {
    // Setting an error also clears loading. States of any other class come back unchanged, and the
    // cast back to T holds because copy keeps the runtime class.
    return when (this) {
        is LoadingUiState -> copy(isLoading = false, error = error)
        is DataUiState<*> -> copy(isLoading = false, error = error)
        is ListUiState<*> -> copy(isLoading = false, error = error)
        is PagingUiState<*> -> copy(isLoading = false, error = error)
        is FormUiState -> copy(isLoading = false, error = error)
        else -> this
    } as T
}

fun <T : BaseUiState> T.clearError(): T {
    return withError(null)
}

/**
 * Only the loading flag changes; the error stays as it was.
 */
fun <T : BaseUiState> T.withLoading(loading: Boolean = true): T {
    return when (this) {
        is LoadingUiState -> copy(isLoading = loading)
        is DataUiState<*> -> copy(isLoading = loading)
        is ListUiState<*> -> copy(isLoading = loading)
        is PagingUiState<*> -> copy(isLoading = loading)
        is FormUiState -> copy(isLoading = loading)
        else -> this
    } as T
}
