/*
 * State for a screen showing one optional value, which is null until loaded.
 */
package com.galnolio.core.base

data class DataUiState<T>(
    val data: T? = null,
    override val isLoading: Boolean = false,
    override val error: String? = null
) : BaseUiState
