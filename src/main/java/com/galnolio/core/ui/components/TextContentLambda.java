/*
 * Holds the arguments of a text composable and replays them into the caption or the body text each
 * time it is called with a composer and changed value. The captured text, modifier, color and line
 * limits stay fixed between calls.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

// Calls the caption text (variant 0) or the body text (any other variant).
public final class TextContentLambda implements Lambda2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final int maxLines;
    public final int minLines;
    public final int variant;

    /**
     * Every field is final and set only here, so each replay uses the same values.
     */
    public TextContentLambda(String text, Modifier modifier, long color, int maxLines, int minLines, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        // maxLines and minLines are passed on as given; this class does not check that minLines is
        // at most maxLines.
        this.maxLines = maxLines;
        this.minLines = minLines;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case  0: {
                Composer composer = (Composer) composerArg;
                // A changedArg that is null or not an Integer fails here, before the caption text
                // is reached.
                int changed = ((Integer) changedArg).intValue();
                return TextsKt.captionTextRestart(this.text, this.modifier, this.color, this.maxLines, this.minLines, composer, changed);
            }
        }
        {
            Composer composer = (Composer) composerArg;
            int changed = ((Integer) changedArg).intValue();
            // The body text gets the same arguments, in the same order, as the caption text in the
            // variant 0 branch.
            return TextsKt.bodyTextRestart(this.text, this.modifier, this.color, this.maxLines, this.minLines, composer, changed);
        }
    }
}
