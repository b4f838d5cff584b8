/*
 * No-argument lambda holding one untyped source. Kind 0 casts it to a snapshot o_2 and returns
 * AppNav3HostKt.trimEntries on it, and any other kind casts it to a Lambda0 and returns runAction
 * on it.
 */
package com.galnolio.core.navigation;

import app.function.Lambda0;

import androidx.compose.runtime.snapshots.o_2;

public final class NavHostFactory implements Lambda0 {
    public final int kind;
    public final Object source;

    public NavHostFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppNav3HostKt.trimEntries((o_2) this.source);
            default:
                return AppNav3HostKt.runAction((Lambda0) this.source);
        }
    }
}
