/*
 * Calls HomeScreenKt.HomeBanner again with the stored items, weight and flag values each time it
 * is invoked as a composable lambda. Both switch branches make the same call, so switchId does not
 * change the result.
 */
package com.peldeto.stm.ui.page.home;

import app.function.Lambda2;

import java.util.List;

public final class HomeSectionContent implements Lambda2 {
    public final int switchId;
    public final List items;
    public final float weight;
    public final int changed;
    public final int flags;

    public HomeSectionContent(List items, float weight, int changed, int flags, int switchId) {
        this.switchId = switchId;
        this.items = items;
        this.weight = weight;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object revisionArg) {
        switch (this.switchId) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) revisionArg).getClass();
                // The low bit of changed is set before j.z, so 6 becomes 7 and 7 stays 7.
                // revisionArg is only cast, which throws if it is not an Integer.
                int changedFlags = androidx.compose.runtime.j.z(this.changed | 1);
                int flags = this.flags;
                HomeScreenKt.HomeBanner(this.items, this.weight, composer, changedFlags, flags);
                return kotlin.u_2.a;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) revisionArg).getClass();
                int changedFlags = androidx.compose.runtime.j.z(this.changed | 1);
                int flags = this.flags;
                HomeScreenKt.HomeBanner(this.items, this.weight, composer, changedFlags, flags);
                return kotlin.u_2.a;
            }
        }
    }
}
