/*
 * Each invoke renders StoreComponentsKt.RichHtmlContent with the stored text and modifier, passing
 * flags from j.z(49). Neither mode nor the composer's second argument changes what is rendered.
 */
package com.peldeto.stm.ui.page.store;

import R6.p_2;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import kotlin.u_2;

public final class StoreTextLambda implements p_2 {
    public final int mode;
    public final String text;
    public final androidx.compose.ui.t_2 modifier;

    public StoreTextLambda(String text, androidx.compose.ui.t_2 modifier, int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object activeComposer, Object snapshotChanges) {
        int i = this.mode;
        o_2 composer = (o_2) activeComposer;
        ((Integer) snapshotChanges).getClass();
        switch (i) {
            case 0: {
                // The flags come from the constant 49 and not from the flags the constructor
                // received, so every call passes the same value.
                int changed = j.z(49);
                StoreComponentsKt.RichHtmlContent(this.text, this.modifier, composer, changed);
                break;
            }
            default: {
                int changed2 = j.z(49);
                StoreComponentsKt.RichHtmlContent(this.text, this.modifier, composer, changed2);
                break;
            }
        }
        return u_2.a;
    }
}
