/*
 * One-argument lambda over a captured state object. Kinds 0 to 2 cast it to i0_2 and pass the
 * incoming Float to one of three updateOffset functions on nested AppNav3Host lambda classes. Any
 * other kind casts it to a snapshot o_2 and binds it through bindNavigator with the value cast to
 * J.
 */
package com.galnolio.core.navigation;

import app.function.Lambda1;

import androidx.compose.runtime.J;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.snapshots.o_2;

public final class NavTransitionContent implements Lambda1 {
    public final int kind;
    public final Object state;

    public NavTransitionContent(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return AppNav3HostKt$AppNav3Host$5$1$1$2$1.updateOffset((i0_2) this.state, (Float) value);
            case 1:
                return AppNav3HostKt$AppNav3Host$5$1$1$2$1$2$1.updateOffset((i0_2) this.state, (Float) value);
            case 2:
                return AppNav3HostKt$AppNav3Host$5$1$1$2$1$2$2.updateOffset((i0_2) this.state, (Float) value);
            default:
                return AppNav3HostKt.bindNavigator((o_2) this.state, (J) value);
        }
    }
}
