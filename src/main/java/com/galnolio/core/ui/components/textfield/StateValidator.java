/*
 * InputValidator whose target is cast by kind. Kinds 0 and 1 pass a MutableState to
 * TextFieldExamplesKt.validateConfirmPassword or validatePasswordMatch, and any other kind passes
 * a String to Validators.validateRequired, each together with the checked value.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.MutableState;

public final class StateValidator implements InputValidator {
    public final int $kind;
    // A MutableState for kinds 0 and 1, a label String otherwise.
    public final Object target;

    /**
     * The argument order is target, then kind. A target of the wrong type for the kind fails with
     * ClassCastException only when validate runs.
     */
    public StateValidator(Object obj, int i) {
        this.$kind = i;
        this.target = obj;
    }

    @Override // com.galnolio.core.ui.components.textfield.InputValidator
    public final ValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return TextFieldExamplesKt.validateConfirmPassword((MutableState) this.target, value);
            case 1:
                return TextFieldExamplesKt.validatePasswordMatch((MutableState) this.target, value);
            // Every kind from 2 upward, and any negative kind, reaches this branch, so target must
            // be a String.
            default:
                return Validators.validateRequired((String) this.target, value);
        }
    }
}
