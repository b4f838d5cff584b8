/*
 * Each call runs SplashScreenKt.AnimatedLetter again with the stored character, key and flags. The
 * second argument is only cast to Integer: null or any other type throws, and its value is not
 * used.
 */
package com.peldeto.stm.ui.page.splash;

import R6.p_2;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import kotlin.u_2;

public final class PrivacyTextLambda implements p_2 {
    public final char character;
    public final int key;
    public final int changedFlags;

    public PrivacyTextLambda(int key, int changedFlags, char character) {
        this.character = character;
        this.key = key;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object activeComposer, Object snapshotChanges) {
        o_2 composer = (o_2) activeComposer;
        ((Integer) snapshotChanges).getClass();
        // The stored flags always have bit 1 set before they go to j.z.
        int updatedFlags = j.z(this.changedFlags | 1);
        SplashScreenKt.AnimatedLetter(this.character, this.key, composer, updatedFlags);
        return u_2.a;
    }
}
