/*
 * Restarts one of thirty previews or theme scopes on recomposition: the constructor stores an
 * index and a mode, and invoke passes the index with the composer and change flags to the function
 * the mode names in ActionBarKt, ImagesKt, PopupsKt, RefreshKt, TextsKt, the text field classes,
 * PracticalExampleKt or ThemeKt. Instances differ only in these two ints, so one class serves
 * every preview.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import com.galnolio.core.ui.components.textfield.TextFieldExamplesKt;
import com.galnolio.core.ui.components.textfield.TextFieldStylesKt;
import com.galnolio.core.ui.components.textfield.TextFieldsKt;
import com.galnolio.core.ui.theme.PracticalExampleKt;
import com.galnolio.core.ui.theme.ThemeKt;

public final class ThemedPreviewLambda implements Lambda2 {
    public final int index;
    // Selects which preview this instance restarts.
    public final int mode;

    /**
     * Argument order is index then mode, so new ThemedPreviewLambda(5, 3) stores index 5 and mode
     * 3 and invoke calls popupPreviewRestart(5, composer, changed); swapping them restarts the
     * wrong preview with no error.
     */
    public ThemedPreviewLambda(int i, int i2) {
        this.mode = i2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = (int) changedArg;
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        switch (this.mode) {
            // Modes 0 and 1 restart the action bar previews, 2 images, 3 to 5 popups, 6 to 10
            // refresh previews and 11 texts.
            case 0:
                return ActionBarKt.invokeBackActionBarPreview(this.index, composer, changed);
            case 1:
                return ActionBarKt.invokeActionBarPreview(this.index, composer, changed);
            case 2:
                return ImagesKt.runImagePreview(this.index, composer, changed);
            case 3:
                return PopupsKt.popupPreviewRestart(this.index, composer, changed);
            case 4:
                return PopupsKt.anchoredPopupPreviewRestart(this.index, composer, changed);
            case 5:
                return PopupsKt.slidePopupPreviewRestart(this.index, composer, changed);
            case 6:
                return RefreshKt.refreshPreviewRestart(this.index, composer, changed);
            case 7:
                return RefreshKt.listRefreshPreviewRestart(this.index, composer, changed);
            case 8:
                return RefreshKt.gridRefreshPreviewRestart(this.index, composer, changed);
            case 9:
                return RefreshKt.loadMoreListPreviewRestart(this.index, composer, changed);
            case 10:
                return RefreshKt.loadMoreGridPreviewRestart(this.index, composer, changed);
            case 11:
                return TextsKt.textsPreviewRestart(this.index, composer, changed);
            // Modes 12 to 19 cover the text field examples, styles and fields; 20 to 25 the
            // practical example screens.
            case 12:
                return TextFieldExamplesKt.updateLoginForm(this.index, composer, changed);
            case 13:
                return TextFieldExamplesKt.updateRegisterPreview(this.index, composer, changed);
            case 14:
                return TextFieldExamplesKt.updateLoginPreview(this.index, composer, changed);
            case 15:
                return TextFieldExamplesKt.updateTextFieldExamples(this.index, composer, changed);
            case 16:
                return TextFieldExamplesKt.updateRegisterForm(this.index, composer, changed);
            case 17:
                return TextFieldExamplesKt.updateTextFieldExamplesPreview(this.index, composer, changed);
            case 18:
                return TextFieldStylesKt.textFieldStylesPreviewRecompose(this.index, composer, changed);
            case 19:
                return TextFieldsKt.textFieldsPreviewContent(this.index, composer, changed);
            case 20:
                return PracticalExampleKt.practicalExampleRestart(this.index, composer, changed);
            case 21:
                return PracticalExampleKt.themedCardRestart(this.index, composer, changed);
            case 22:
                return PracticalExampleKt.themedButtonRestart(this.index, composer, changed);
            case 23:
                return PracticalExampleKt.themedListRestart(this.index, composer, changed);
            case 24:
                return PracticalExampleKt.themedFormRestart(this.index, composer, changed);
            case 25:
                return PracticalExampleKt.practicalExamplePreviewRestart(this.index, composer, changed);
            // Modes 26 to 28 apply theme scopes; any other value, including 29 or a negative mode,
            // falls to the green theme, so a wrong mode yields that theme instead of an error.
            case 26:
                return ThemeKt.applyComfortableThemeScope(this.index, composer, changed);
            case 27:
                return ThemeKt.applyMonochromeThemeScope(this.index, composer, changed);
            case 28:
                return ThemeKt.applyAccessibilityThemeScope(this.index, composer, changed);
            default:
                return ThemeKt.applyGreenThemeScope(this.index, composer, changed);
        }
    }

}
