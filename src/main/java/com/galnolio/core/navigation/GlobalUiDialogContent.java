/*
 * Two-argument composable lambda bound to a ShowDialog event. It renders that dialog's body
 * through GlobalUiKt in one of three placements: kind 0 top, kind 1 center, any other kind bottom.
 */
package com.galnolio.core.navigation;

import app.function.Lambda2;

import androidx.compose.runtime.o_2;

public final class GlobalUiDialogContent implements Lambda2 {
    public final GlobalUiEvent.ShowDialog dialog;
    public final int kind;

    public GlobalUiDialogContent(GlobalUiEvent.ShowDialog showDialog, int kind) {
        this.kind = kind;
        this.dialog = showDialog;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // The int is unboxed once here and forwarded unchanged to whichever body function runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return GlobalUiKt.topPopupBody(this.dialog, composer, intValue);
            case 1:
                return GlobalUiKt.centerPopupBody(this.dialog, composer, intValue);
            default:
                return GlobalUiKt.bottomPopupBody(this.dialog, composer, intValue);
        }
    }
}
