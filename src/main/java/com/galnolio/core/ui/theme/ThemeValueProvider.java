/*
 * Backs the preset buttons of the theme usage example with no-argument actions that apply one
 * preset through the stored ThemePreferences and state holder.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.runtime.i0_2;
import kotlin.jvm.functions.Function0;

// Preset selection actions of the theme usage example; kind selects the preset.
public final class ThemeValueProvider
implements Function0 {
    public final int kind;
    public final ThemePreferences preferences;
    public final i0_2 state;

    public ThemeValueProvider(ThemePreferences themePreferences, i0_2 state, int kind) {
        this.kind = kind;
        this.preferences = themePreferences;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return ThemeUsageExampleKt.selectPurplePreset(this.preferences, this.state);
            }
            case 1: {
                return ThemeUsageExampleKt.selectGreenPreset(this.preferences, this.state);
            }
            // Kind 0 picks the default preset and 1 the green one; every other kind, negative
            // values included, picks purple.
            case 0: 
        }
        return ThemeUsageExampleKt.selectDefaultPreset(this.preferences, this.state);
    }
}
