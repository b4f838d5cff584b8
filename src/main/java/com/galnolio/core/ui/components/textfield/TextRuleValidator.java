/*
 * Validator that holds a label and routes the checked value to one TextValidators check chosen by
 * kind: numberResult, requiredResult, integerResult, idCardResult, or bankCardResult for any other
 * kind.
 */
package com.galnolio.core.ui.components.textfield;

public final class TextRuleValidator implements Validator {
    // Selects which text rule this instance checks.
    public final int $kind;
    public final String label;

    /**
     * The argument order is label, then kind. The label is passed unchanged to every check.
     */
    public TextRuleValidator(String str, int i) {
        this.$kind = i;
        this.label = str;
    }

    @Override // com.galnolio.core.ui.components.textfield.Validator
    public final TextValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return TextValidators.numberResult(this.label, value);
            case 1:
                return TextValidators.requiredResult(this.label, value);
            case 2:
                return TextValidators.integerResult(this.label, value);
            case 3:
                return TextValidators.idCardResult(this.label, value);
            // Kind 4 and any value outside 0 to 3, including negative ones, reach the bank card
            // check.
            default:
                return TextValidators.bankCardResult(this.label, value);
        }
    }
}
