/*
 * Common contract for screen states: a loading flag and an optional error message.
 */
package com.galnolio.core.base

interface BaseUiState {
    val isLoading: Boolean
    val error: String?
}
