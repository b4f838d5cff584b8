/*
 * Single static helper that passes NodeCompanion's fallback key and content to two composers
 * through j.m and j.s, then returns NodeCompanion's fallback lambda.
 */
package com.galnolio.core.navigation;

import app.function.Lambda2;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import node.NodeCompanion;

public abstract class NavFallbackComposables {
    public static Lambda2 renderFallback(NodeCompanion nodeCompanion, o_2 composer, Integer keyHash, o_2 nextComposer) {
        j.m(composer, keyHash, NodeCompanion.FALLBACK_KEY);
        j.s(nextComposer, NodeCompanion.FALLBACK_CONTENT);
        return NodeCompanion.FALLBACK_RESULT;
    }
}
