/*
 * Validator whose check depends on kind and whose target object is cast per kind. Kind 0 passes a
 * Pattern to TextValidators.regexResult, kind 1 passes a Function1 to customResult, and any other
 * kind passes a String to confirmResult. The label and the checked value are passed in every case.
 */
package com.galnolio.core.ui.components.textfield;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class PatternOrRuleValidator implements Validator {
    // 0: regex, 1: custom rule, 2: comparison with another value.
    public final int $kind;
    public final String label;
    public final Object target;

    /**
     * target must match the kind: a Pattern for 0, a Function1 for 1, a String otherwise. A
     * mismatch is not caught here; it surfaces as ClassCastException when validate runs.
     */
    public PatternOrRuleValidator(int i, String str, Object obj) {
        this.$kind = i;
        this.target = obj;
        this.label = str;
    }

    /**
     * Shortcut for kind 2. The second string becomes the target, the value that confirmResult
     * compares the input against.
     */
    public PatternOrRuleValidator(String str, String str2) {
        this.$kind = 2;
        this.label = str;
        this.target = str2;
    }

    @Override // com.galnolio.core.ui.components.textfield.Validator
    public final TextValidationResult validate(String value) {
        switch (this.$kind) {
            case 0:
                return TextValidators.regexResult((Pattern) this.target, this.label, value);
            case 1:
                return TextValidators.customResult((Function1) this.target, this.label, value);
            // Every kind other than 0 and 1 reaches this branch, so target must be a String for
            // all of them.
            default:
                String checkedValue = (String) this.target;
                return TextValidators.confirmResult(this.label, checkedValue, value);
        }
    }
}
