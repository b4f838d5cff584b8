/*
 * Models a check outcome as Valid, or as Invalid with a message, and exposes both as properties.
 */
package com.galnolio.core.ui.components.textfield

sealed class TextValidationResult {
    object Valid : TextValidationResult()
    data class Invalid(val message: String) : TextValidationResult()

    val isValid: Boolean get() = this is Valid
    val errorMessage: String? get() = (this as? Invalid)?.message
}
