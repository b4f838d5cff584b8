/*
 * Validator that holds two nullable Double bounds and a label and passes them, along with the
 * checked value, to TextValidators.numberRangeResult, which builds the result.
 */
package com.galnolio.core.ui.components.textfield;

public final class DoubleBoundsValidator implements Validator {
    public final Double minimum;
    public final String label;
    public final Double maximum;

    /**
     * The constructor order is minimum, maximum, label, while the helper takes minimum, label,
     * maximum. Keep the two orders apart when editing.
     */
    public DoubleBoundsValidator(Double d, Double d2, String str) {
        this.minimum = d;
        this.label = str;
        this.maximum = d2;
    }

    @Override // com.galnolio.core.ui.components.textfield.Validator
    public final TextValidationResult validate(String value) {
        return TextValidators.numberRangeResult(this.minimum, this.label, this.maximum, value);
    }
}
