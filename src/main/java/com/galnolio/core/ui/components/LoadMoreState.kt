/*
 * Closed set of load-more states: idle, loading, end, or an error that carries an optional
 * message.
 */
package com.galnolio.core.ui.components

sealed interface LoadMoreState {
    data object Idle : LoadMoreState

    data object Loading : LoadMoreState

    data object End : LoadMoreState

    data class Error(val message: String? = null) : LoadMoreState
}
