/*
 * Turns a stored set of countdown-hint arguments into a two-argument composable lambda that
 * forwards them to CountdownHintText along with the composer it receives. The order id, texts,
 * modifier and flag ints are all captured at construction, so each invocation renders the same
 * inputs.
 */
package com.peldeto.stm.ui.page.order.buy;

import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class BuyScreenContent implements Lambda2 {
    public final int changed;
    public final int flags;
    public final String footer;
    public final Modifier modifier;
    public final long orderId;
    public final String subtitle;
    public final String title;

    public BuyScreenContent(long orderId, String title, String subtitle, String footer, Modifier modifier, int changed, int flags) {
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of the stored value is set before conversion.
        int changedFlags = androidx.compose.runtime.j.z(this.changed | 1);
        BuyOrderComponentsKt.CountdownHintText(this.orderId, this.title, this.subtitle, this.footer, this.modifier, composer, changedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
