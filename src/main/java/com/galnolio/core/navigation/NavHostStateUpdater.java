/*
 * Passes a layout value and a composition value to j.w, each keyed by a NodeCompanion constant, in
 * a fixed order: the layout key with the first composer, then the composition key with the second.
 */
package com.galnolio.core.navigation;

import androidx.compose.runtime.B_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.layout.S_2;

import node.NodeCompanion;

public abstract class NavHostStateUpdater {
    public static void applyNavHostState(NodeCompanion nodeCompanion, o_2 composer, S_2 layoutValue, o_2 nextComposer, B_2 compositionValue) {
        j.w(NodeCompanion.LAYOUT_KEY, composer, layoutValue);
        j.w(NodeCompanion.COMPOSITION_KEY, nextComposer, compositionValue);
    }
}
