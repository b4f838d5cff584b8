/*
 * Validator that holds primitive double bounds, a decimals count and a label, and forwards them
 * with the checked value to TextValidators.priceResult. Because the bounds are primitive, neither
 * can be null.
 */
package com.galnolio.core.ui.components.textfield;

public final class DoubleRangeValidator implements Validator {
    public final double minimum;
    public final String label;
    public final double maximum;
    public final int decimals;

    /**
     * The argument order is minimum, maximum, decimals, label. The helper receives them as
     * minimum, label, maximum, decimals.
     */
    public DoubleRangeValidator(double d, double d2, int i, String str) {
        this.minimum = d;
        this.label = str;
        this.maximum = d2;
        this.decimals = i;
    }

    @Override // com.galnolio.core.ui.components.textfield.Validator
    public final TextValidationResult validate(String value) {
        return TextValidators.priceResult(this.minimum, this.label, this.maximum, this.decimals, value);
    }
}
