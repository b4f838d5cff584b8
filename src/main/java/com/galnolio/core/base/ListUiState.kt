/*
 * List state where isEmpty is stored apart from items, not derived from them, and hasMore starts
 * true.
 */
package com.galnolio.core.base

data class ListUiState<T>(
    val items: List<T> = emptyList(),
    val isEmpty: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: String? = null,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true
) : BaseUiState
