/*
 * Restarts either the footer text or the empty-state text with the captured modifier, text and two
 * line counts. The two constructors differ only in parameter order, and that order alone sets the
 * mode.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import androidx.compose.ui.t_2;

public final class TextFieldLambda implements Lambda2 {
    public final t_2 modifier;
    public final String text;
    public final int minLines;
    public final int maxLines;
    // Set by the constructor used: 0 or 1.
    public final int mode;

    /**
     * Taking modifier first sets mode 0, so invoke restarts the footer text.
     */
    public TextFieldLambda(t_2 modifier, String text, int i, int i2) {
        this.mode = 0;
        this.modifier = modifier;
        this.text = text;
        this.minLines = i;
        this.maxLines = i2;
    }

    /**
     * Taking text first sets mode 1, the empty-state text; invoke passes modifier before text
     * either way, so the stored fields, not constructor order, fix the call's argument order.
     */
    public TextFieldLambda(String text, t_2 modifier, int i, int i2) {
        this.mode = 1;
        this.text = text;
        this.modifier = modifier;
        this.minLines = i;
        this.maxLines = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                return RefreshKt.restartFooterText(this.modifier, this.text, this.minLines, this.maxLines, (androidx.compose.runtime.o_2) composer, (int) changed);
            default:
                return RefreshKt.restartEmptyText(this.modifier, this.text, this.minLines, this.maxLines, (androidx.compose.runtime.o_2) composer, (int) changed);
        }
    }

}
