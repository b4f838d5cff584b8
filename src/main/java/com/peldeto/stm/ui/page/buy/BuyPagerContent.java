/*
 * Draws the top tab bar through PageComponentsKt.GlobalTopTabBar, with switchIndex 0 wiring it to
 * buy-page callbacks and any other value to store callbacks. items and pagerState go to the tab
 * bar unchanged. Each invoke builds three callbacks: an event callback capturing globalViewModel,
 * scope, state and pagerState; a mapper with no captured inputs; and a callback capturing only
 * state. Each is fetched from composer.Q() and replaced through composer.n0 only when a captured
 * input reports a change or the fetched object is n_2.a.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.foundation.pager.B_2;
import androidx.compose.material3.a0_2;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.t_2;

import com.galnolio.core.ui.components.ImeActionHandler;
import com.peldeto.stm.ui.page.common.PageComponentsKt;
import com.peldeto.stm.ui.page.order.cdkey.ValueMapper;
import com.peldeto.stm.ui.page.store.StoreEventHandler;
import com.peldeto.stm.viewmodel.global.GlobalViewModel;

import app.function.Lambda1;
import app.function.Lambda2;

import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class BuyPagerContent implements Lambda2 {
    // Selects between the buy and the store tab bar callbacks.
    public final int switchIndex;
    public final List items;
    public final B_2 pagerState;
    public final g1_2 state;
    public final GlobalViewModel globalViewModel;
    public final CoroutineScope scope;

    /**
     * pagerState arrives as c_2 and is stored in a B_2 field, and state arrives as i0_2 and is
     * kept as g1_2, so each argument type must be assignable to its field type.
     */
    public BuyPagerContent(List list, androidx.compose.foundation.pager.c_2 pagerState, i0_2 state, GlobalViewModel globalViewModel, CoroutineScope scope, int switchIndex) {
        this.switchIndex = switchIndex;
        this.items = list;
        this.pagerState = pagerState;
        this.state = state;
        this.globalViewModel = globalViewModel;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        switch (switchIndex) {
            case 0:
                t_2 composer = (t_2) composerArg;
                int intValue = ((Number) flags).intValue();
                if (!composer.T(intValue & 1, (intValue & 3) != 2)) {
                    composer.W();
                } else {
                    g1_2 state = this.state;
                    // The non-short-circuit | runs all four checks on every pass; the event
                    // callback is rebuilt if any of state, globalViewModel, scope or pagerState
                    // reports a change.
                    boolean changed = composer.f(state) | composer.h(globalViewModel) | composer.h(this.scope) | composer.f(pagerState);
                    Object eventCallback = composer.Q();
                    if (changed || eventCallback == n_2.a) {
                        // The buy branch sends tab events to BuyPageCallback with variant 0; the
                        // store branch uses StoreEventHandler with the same four captured values.
                        eventCallback = new BuyPageCallback(this.globalViewModel, this.scope, this.state, this.pagerState, 0);
                        composer.n0(eventCallback);
                    }
                    Lambda1 onEvent = (Lambda1) eventCallback;
                    Object mappingCallback = composer.Q();
                    // No input is checked here, so the mapper is made once, when the fetched
                    // object is n_2.a, and reused on every later pass.
                    if (mappingCallback == n_2.a) {
                        mappingCallback = new ImeActionHandler(17);
                        composer.n0(mappingCallback);
                    }
                    Lambda1 mapper = (Lambda1) mappingCallback;
                    boolean stateChanged = composer.f(state);
                    Object stateCallback = composer.Q();
                    // Rebuilt only when state, the one value this callback captures, reports a
                    // change.
                    if (stateChanged || stateCallback == n_2.a) {
                        stateCallback = new a0_2(state, 3);
                        composer.n0(stateCallback);
                    }
                    PageComponentsKt.GlobalTopTabBar(this.items, this.pagerState, onEvent, null, mapper, (Lambda1) stateCallback, composer, 24582, 8);
                }
                return Unit.INSTANCE;
            // Any switchIndex other than 0 takes the store path, which differs only in the event
            // handler class, the mapper class and the numbers given to the mapper and to a0_2.
            default:
                t_2 composer2 = (t_2) composerArg;
                int intValue2 = ((Number) flags).intValue();
                if (!composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.W();
                } else {
                    g1_2 state2 = this.state;
                    boolean changed2 = composer2.f(state2) | composer2.h(globalViewModel) | composer2.h(this.scope) | composer2.f(pagerState);
                    Object eventCallback2 = composer2.Q();
                    if (changed2 || eventCallback2 == n_2.a) {
                        eventCallback2 = new StoreEventHandler(this.globalViewModel, this.scope, this.state, this.pagerState, 0);
                        composer2.n0(eventCallback2);
                    }
                    Lambda1 onEvent2 = (Lambda1) eventCallback2;
                    Object mappingCallback2 = composer2.Q();
                    if (mappingCallback2 == n_2.a) {
                        mappingCallback2 = new ValueMapper(21);
                        composer2.n0(mappingCallback2);
                    }
                    Lambda1 mapper2 = (Lambda1) mappingCallback2;
                    boolean stateChanged2 = composer2.f(state2);
                    Object stateCallback2 = composer2.Q();
                    if (stateChanged2 || stateCallback2 == n_2.a) {
                        stateCallback2 = new a0_2(state2, 6);
                        composer2.n0(stateCallback2);
                    }
                    PageComponentsKt.GlobalTopTabBar(this.items, this.pagerState, onEvent2, null, mapper2, (Lambda1) stateCallback2, composer2, 24582, 8);
                }
                return Unit.INSTANCE;
        }
    }
}
