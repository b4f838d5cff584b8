/*
 * Calls AboutPage.SettingRow again with the arguments captured at construction, so the row can be
 * redrawn from this held p_2. Only the first invoke argument, cast to o_2, is used; the second is
 * ignored.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import R6.a_2;
import R6.p_2;

import kotlin.Unit;

public final class TextDialogWrapper implements p_2 {
    public final String title;
    public final String initialText;
    public final boolean isPassword;
    public final boolean readOnly;
    public final a_2 onConfirm;
    public final a_2 onDismiss;
    public final p_2 content;
    public final int $changed;
    public final int $default;

    public TextDialogWrapper(String title, String initialText, boolean isPassword, boolean readOnly, a_2 onConfirm, a_2 onDismiss, p_2 content, int $changed, int $default) {
        this.title = title;
        this.initialText = initialText;
        this.isPassword = isPassword;
        this.readOnly = readOnly;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.content = content;
        this.$changed = $changed;
        this.$default = $default;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        // $changed goes through j.z with bit 0 set, so 6 becomes 7 and 7 stays 7, while $default
        // is passed unchanged.
        AboutPage.SettingRow(this.title, this.initialText, this.isPassword, this.readOnly, this.onConfirm, this.onDismiss, this.content, composer, j.z($changed | 1), $default);
        return Unit.INSTANCE;
    }

}
