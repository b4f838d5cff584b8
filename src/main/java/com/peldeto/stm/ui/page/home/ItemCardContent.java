/*
 * Calls HomeScreens.statItem again with a stored title, subtitle, Graphic, color and modifier,
 * acting as a composable lambda that replays one stat item.
 */
package com.peldeto.stm.ui.page.home;

import app.function.Lambda2;

import graphics.Graphic;

public final class ItemCardContent implements Lambda2 {
    public final String title;
    public final String subtitle;
    public final Graphic style;
    public final long color;
    public final androidx.compose.ui.t_2 modifier;
    public final int flags;

    public ItemCardContent(String title, String subtitle, Graphic style, long color, androidx.compose.ui.t_2 modifier, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object revisionArg) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        ((Integer) revisionArg).getClass();
        // flags gains its low bit before j.z, so flags 0 passes 1 and flags 4 passes 5. The
        // revision argument is only cast and otherwise ignored, and the color long is passed on as
        // is.
        int changedFlags = androidx.compose.runtime.j.z(this.flags | 1);
        String title = this.title;
        String subtitle = this.subtitle;
        Graphic style = this.style;
        long color = this.color;
        androidx.compose.ui.t_2 modifier = this.modifier;
        HomeScreens.statItem(title, subtitle, style, color, modifier, composer, changedFlags);
        return kotlin.u_2.a;
    }
}
