/*
 * Composable text content in the two-argument function shape that renders one held string through
 * a helper chosen by variant. Variants 0 to 6 use TextFieldStylesKt placeholder, label and
 * supporting-text functions, 7 to 9 use TextFieldsKt functions, and any other value calls
 * SplashContentKt.PrivacyAgreementText. Instances built with the two-argument constructor take the
 * default path; the three-argument constructor sets variant from its int.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.Composer;

import com.peldeto.stm.ui.page.splash.SplashContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldStyleLambda implements Function2 {
    public final int variant;
    public final String text;

    // Always creates the splash text variant; the index argument is not used.
    public TextFieldStyleLambda(String str, int i) {
        this.variant = 10;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        Composer composer = (Composer) obj;
        // The Integer is unboxed in each numbered branch, but not in the default branch, so only
        // the default path tolerates a null second argument.
        Integer num = (Integer) obj2;
        // Variant values 0 to 9 pick a helper. Every other value, including 10 set by the
        // two-argument constructor, reaches the default branch.
        switch (this.variant) {
            case 0:
                changed = num.intValue();
                return TextFieldStylesKt.styledTextFieldPlaceholder(this.text, composer, changed);
            case 1:
                changed = num.intValue();
                return TextFieldStylesKt.styledTextFieldLabel(this.text, composer, changed);
            case 2:
                changed = num.intValue();
                return TextFieldStylesKt.styledTextFieldSupporting(this.text, composer, changed);
            case 3:
                changed = num.intValue();
                return TextFieldStylesKt.borderedTextFieldPlaceholder(this.text, composer, changed);
            case 4:
                changed = num.intValue();
                return TextFieldStylesKt.borderedTextFieldLabel(this.text, composer, changed);
            case 5:
                changed = num.intValue();
                return TextFieldStylesKt.gradientBorderTextFieldPlaceholder(this.text, composer, changed);
            case 6:
                changed = num.intValue();
                return TextFieldStylesKt.gradientBorderTextFieldLabel(this.text, composer, changed);
            case 7:
                changed = num.intValue();
                return TextFieldsKt.borderlessLabel(this.text, composer, changed);
            case 8:
                changed = num.intValue();
                return TextFieldsKt.appValueText(this.text, composer, changed);
            case 9:
                changed = num.intValue();
                return TextFieldsKt.appInputText(this.text, composer, changed);
            default:
                // The default branch ignores the caller's change mask and uses j.z(7) in its
                // place.
                changed = androidx.compose.runtime.j.z(7);
                SplashContentKt.PrivacyAgreementText(this.text, composer, changed);
                // PrivacyAgreementText's result is not returned; Unit is returned instead, while
                // the other branches return their helper's result.
                return Unit.INSTANCE;
        }
    }

    /**
     * The byte parameter is never read. It only tells this overload apart from the two-argument
     * one, and the variant comes from i unchanged.
     */
    public TextFieldStyleLambda(String str, int i, byte b) {
        this.variant = i;
        this.text = str;
    }
}
