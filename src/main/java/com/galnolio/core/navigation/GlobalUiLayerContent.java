/*
 * Three-argument composable lambda that renders a ShowDialog event's popup container. It passes
 * the captured handler, the dialog, the layout scope, the composer and the int to a GlobalUiKt
 * content function picked by kind.
 */
package com.galnolio.core.navigation;

import app.function.Lambda3;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.u_2;
import androidx.compose.runtime.o_2;

public final class GlobalUiLayerContent implements Lambda3 {
    public final GlobalUiEvent.ShowDialog dialog;
    public final GlobalUiKt$GlobalUiLayer$3$handle$1$1 handler;
    public final int kind;

    public GlobalUiLayerContent(GlobalUiKt$GlobalUiLayer$3$handle$1$1 handler, GlobalUiEvent.ShowDialog showDialog, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.dialog = showDialog;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedArg) {
        int intValue = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return GlobalUiKt.topPopupContent(this.handler, this.dialog, (C_2) scope, (o_2) composer, intValue);
            case 1:
                return GlobalUiKt.bottomPopupContent(this.handler, this.dialog, (C_2) scope, (o_2) composer, intValue);
            // Only this center case casts the scope to u_2, while kinds 0 and 1 expect C_2, so the
            // caller must supply the scope type that matches the kind or the cast throws.
            // Numbering differs from GlobalUiDialogContent: here 1 is bottom and the default is
            // center.
            default:
                return GlobalUiKt.centerPopupContent(this.handler, this.dialog, (u_2) scope, (o_2) composer, intValue);
        }
    }
}
