/*
 * Applies the wrapped validator only when the condition accepts the input; otherwise the input
 * counts as valid without any check.
 */
package com.galnolio.core.ui.components.textfield

internal class ConditionalValidator(
    private val condition: (String) -> Boolean,
    private val validator: Validator
) : Validator {
    override fun validate(input: String): TextValidationResult {
        return if (condition(input)) {
            validator.validate(input)
        } else {
            TextValidationResult.Valid
        }
    }
}
