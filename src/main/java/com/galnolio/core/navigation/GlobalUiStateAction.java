/*
 * No-argument action bound to a ShowDialog event and a Compose state holder. On invoke it runs one
 * of four GlobalUiKt dialog handlers chosen by kind: cancel from popup, confirm, cancel from
 * prompt, or dismiss if cancelable.
 */
package com.galnolio.core.navigation;

import app.function.Lambda0;

import androidx.compose.runtime.i0_2;

public final class GlobalUiStateAction implements Lambda0 {
    public final GlobalUiEvent.ShowDialog dialog;
    public final int kind;
    public final i0_2 state;

    public GlobalUiStateAction(GlobalUiEvent.ShowDialog showDialog, i0_2 state, int kind) {
        this.kind = kind;
        this.dialog = showDialog;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GlobalUiKt.cancelDialogFromPopup(this.dialog, this.state);
            case 1:
                return GlobalUiKt.confirmDialog(this.dialog, this.state);
            case 2:
                return GlobalUiKt.cancelDialogFromPrompt(this.dialog, this.state);
            // Any kind above 2 or below 0 maps to the dismiss handler.
            default:
                return GlobalUiKt.dismissIfCancelable(this.dialog, this.state);
        }
    }
}
