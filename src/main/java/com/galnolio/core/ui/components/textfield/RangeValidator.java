/*
 * Validator that checks an input against a stored int limit through TextValidators.maxLengthResult
 * or minLengthResult. It returns a TextValidationResult, while the Validators-based
 * InputRuleValidator returns a ValidationResult.
 */
package com.galnolio.core.ui.components.textfield;

public final class RangeValidator implements Validator {
    // 0 checks the maximum length, anything else the minimum length.
    public final int $kind;
    public final int limit;
    public final String label;

    /**
     * The argument order is limit, kind, label. Swapping the two ints still compiles but changes
     * both the bound and the check.
     */
    public RangeValidator(int i, int i2, String str) {
        this.$kind = i2;
        this.limit = i;
        this.label = str;
    }

    @Override // com.galnolio.core.ui.components.textfield.Validator
    public final TextValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return TextValidators.maxLengthResult(this.limit, this.label, value);
            default:
                return TextValidators.minLengthResult(this.limit, this.label, value);
        }
    }
}
