/*
 * State that carries only the shared loading flag and error.
 */
package com.galnolio.core.base

data class LoadingUiState(
    override val isLoading: Boolean = false,
    override val error: String? = null
) : BaseUiState
