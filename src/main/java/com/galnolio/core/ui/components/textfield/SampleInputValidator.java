/*
 * InputValidator with no stored data that routes the value to a fixed check by kind. Kinds 0 to 2
 * use example checks in TextFieldExamplesKt (form username, username, password). Kinds 3 to 6 and
 * every other value use Validators checks for email, phone, ID card, bank card and URL.
 */
package com.galnolio.core.ui.components.textfield;

public final class SampleInputValidator implements InputValidator {
    public final int $kind;

    public SampleInputValidator(int i) {
        this.$kind = i;
    }

    @Override // com.galnolio.core.ui.components.textfield.InputValidator
    public final ValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return TextFieldExamplesKt.validateFormUsername(value);
            case 1:
                return TextFieldExamplesKt.validateUsername(value);
            case 2:
                return TextFieldExamplesKt.validatePassword(value);
            case 3:
                return Validators.validateEmail(value);
            case 4:
                return Validators.validatePhone(value);
            case 5:
                return Validators.validateIdCard(value);
            case 6:
                return Validators.validateBankCard(value);
            // Kind 7 and any value outside 0 to 6, including negative ones, reach the URL check.
            default:
                return Validators.validateUrl(value);
        }
    }
}
