/*
 * Renders a copyable title and subtitle row as a two-argument composable lambda. Kind 0 draws it
 * through OrderDetailsCardSections.copyableInfoSection, and any other kind draws it through
 * OrderDetailsComposables.CopyableInfoRow. Both calls receive the same title, subtitle, enabled
 * flag and stored flag values.
 */
package com.peldeto.stm.ui.page.order.details;

import app.coroutines.OrderDetailsCardSections;
import app.coroutines.OrderDetailsComposables;
import app.function.Lambda2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.j;

import kotlin.Unit;

public final class OrderDetailsContent implements Lambda2 {
    public final int kind;
    public final boolean enabled;
    public final int flags;
    /**
     * This int feeds the changed flags: each call ORs it with 1 before converting it.
     */
    public final int modifier;
    public final String subtitle;
    public final String title;

    /**
     * Parameters arrive in the order modifier, flags, kind, title, subtitle, enabled, which
     * differs from the order the rendering calls use, so callers must follow this constructor
     * order.
     */
    public OrderDetailsContent(int modifier, int flags, int kind, String title, String subtitle, boolean enabled) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The caller's changed argument is ignored in both branches; only the stored value
                // is used.
                int changedFlags = j.z(this.modifier | 1);
                OrderDetailsCardSections.copyableInfoSection(this.title, this.subtitle, this.enabled, composer, changedFlags, this.flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = j.z(this.modifier | 1);
                OrderDetailsComposables.CopyableInfoRow(this.title, this.subtitle, this.enabled, composer, changedFlags, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
