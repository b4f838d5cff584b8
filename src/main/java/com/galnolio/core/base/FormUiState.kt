/*
 * Form state with validity, submission progress and outcome, and error messages keyed by field
 * name.
 */
package com.galnolio.core.base

data class FormUiState(
    val isValid: Boolean = false,
    val isSubmitting: Boolean = false,
    val submitSuccess: Boolean = false,
    override val isLoading: Boolean = false,
    override val error: String? = null,
    val fieldErrors: Map<String, String> = emptyMap()
) : BaseUiState
