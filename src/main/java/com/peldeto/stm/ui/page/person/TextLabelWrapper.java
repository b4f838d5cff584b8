/*
 * Redraws a wallet button from captured arguments. Mode 0 calls WalletScreenKt.SmallActionButton
 * and any other mode calls WalletScreenKt.ActionButton, each with the same text, colors, modifier
 * and click action. Only the first invoke argument is used.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;

import R6.a_2;
import R6.p_2;

import kotlin.Unit;

public final class TextLabelWrapper implements p_2 {
    public final int mode;
    public final String text;
    /**
     * Both colors are kept as raw long values and handed on unchanged.
     */
    public final long containerColor;
    public final long contentColor;
    public final t_2 modifier;
    public final a_2 onClick;
    public final int $changed;

    public TextLabelWrapper(String text, long containerColor, long contentColor, t_2 modifier, a_2 onClick, int $changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
        this.onClick = onClick;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                o_2 composer = (o_2) p1;
                // $changed goes to j.z with bit 0 set, so 4 becomes 5; neither button receives a
                // $default value.
                WalletScreenKt.SmallActionButton(this.text, this.containerColor, this.contentColor, this.modifier, this.onClick, composer, j.z($changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                o_2 composer = (o_2) p1;
                WalletScreenKt.ActionButton(this.text, this.containerColor, this.contentColor, this.modifier, this.onClick, composer, j.z($changed | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
