/*
 * Captures every argument of PageComponentsKt.GlobalTopTabBar so that the call can be made again
 * later through the two-argument invoke. The first invoke argument is cast to o_2 and passed along
 * with the stored tab list, pager state, callbacks and modifier, while the second argument is
 * ignored. The changed flags get bit 0 set and go through j.z, and defaults is passed unchanged.
 * It always returns Unit.INSTANCE.
 */
package com.peldeto.stm.ui.page.common;

import androidx.compose.foundation.pager.B_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import java.util.List;

import app.function.Lambda1;
import app.function.Lambda2;
import kotlin.Unit;

public final /* synthetic */ class ComposableContentInvoker implements Lambda2 {
    public final /* synthetic */ List tabs;
    public final /* synthetic */ B_2 pagerState;
    public final /* synthetic */ Lambda1 tabCallback;
    public final /* synthetic */ androidx.compose.ui.t_2 modifier;
    public final /* synthetic */ Lambda1 startCallback;
    public final /* synthetic */ Lambda1 endCallback;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    public /* synthetic */ ComposableContentInvoker(List tabs, B_2 pagerState, Lambda1 tabCallback, androidx.compose.ui.t_2 modifier, Lambda1 startCallback, Lambda1 endCallback, int changed, int defaults) {
        this.tabs = tabs;
        this.pagerState = pagerState;
        this.tabCallback = tabCallback;
        this.modifier = modifier;
        this.startCallback = startCallback;
        this.endCallback = endCallback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 means a stored changed of 6 reaches j.z as 7, while a value that already
        // has bit 0 set, such as 5, stays the same.
        PageComponentsKt.GlobalTopTabBar(this.tabs, this.pagerState, this.tabCallback, this.modifier, this.startCallback, this.endCallback, (o_2) obj, j.z(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
