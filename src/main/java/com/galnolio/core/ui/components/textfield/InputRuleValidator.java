/*
 * InputValidator that checks an input against a stored int limit by delegating to
 * Validators.validateMaxLength or validateMinLength, passing the label along.
 */
package com.galnolio.core.ui.components.textfield;

public final class InputRuleValidator implements InputValidator {
    // 0 checks the maximum length, anything else the minimum length.
    public final int $kind;
    public final int limit;
    public final String label;

    /**
     * The argument order is limit, kind, label. Swapping the two ints still compiles but changes
     * both the bound and which check runs.
     */
    public InputRuleValidator(int i, int i2, String str) {
        this.$kind = i2;
        this.limit = i;
        this.label = str;
    }

    @Override // com.galnolio.core.ui.components.textfield.InputValidator
    public final ValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return Validators.validateMaxLength(this.limit, this.label, value);
            default:
                return Validators.validateMinLength(this.limit, this.label, value);
        }
    }
}
