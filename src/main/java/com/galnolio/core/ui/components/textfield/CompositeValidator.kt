/*
 * Runs validators in list order and returns the first invalid result, without calling the
 * validators after it. An empty list yields Valid.
 */
package com.galnolio.core.ui.components.textfield

internal class CompositeValidator(
    private val validators: List<Validator>
) : Validator {
    override fun validate(input: String): TextValidationResult {
        return validators.fold<Validator, TextValidationResult>(TextValidationResult.Valid) { result, validator ->
            if (result.isValid) validator.validate(input) else result
        }
    }
}
