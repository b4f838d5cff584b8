/*
 * Draws one tab label: a row whose measure policy comes from z_2.a, holding a TabBadgeIcon built
 * from the title, titleSize and selected flag, followed by the title text in a copied theme style.
 */
package com.peldeto.stm.ui.page.main;

import style.TextStyles;

import androidx.compose.foundation.layout.B_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.material3.X2_2;
import androidx.compose.material3.k3_2;
import androidx.compose.material3.l3_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.ui.q;
import androidx.compose.ui.text.font.r_2;

import composable.ComposableLambdas;
import app.function.Lambda2;
import node.NodeFactory;
import node.NodeUpdaters;

import kotlin.Unit;

public final class TabLabelContent implements Lambda2 {
    public final String title;
    public final int titleSize;
    public final boolean selected;

    public TabLabelContent(String title, int titleSize, boolean selected) {
        this.title = title;
        this.titleSize = titleSize;
        this.selected = selected;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
        int intValue = (Integer) obj2;
        // changed is false only when bits 0 and 1 of the argument read 2 (for example 2 or 6);
        // skipFlag is bit 0.
        boolean changed = (intValue & 3) != 2;
        int skipFlag = intValue & 1;
        t_2 composerImpl = (t_2) composer;
        if (composerImpl.T(skipFlag, changed)) {
            // Row holding the tab icon followed by its title
            B_2 rowPolicy = z_2.a(androidx.compose.foundation.layout.j.i(2), androidx.compose.ui.d_2.n, composerImpl, 54);
            // The key hash comes from the composer's T value and is read before the node opens.
            int itemHash = Long.hashCode(composerImpl.T);
            w0_2 localMap = composerImpl.l();
            androidx.compose.ui.t_2 modifier = androidx.compose.ui.a_2.c(composerImpl, q.b);
            NodeFactory factory = NodeUpdaters.factory;
            // g0 opens the node; when S_3 is set, k builds a new node with the factory, otherwise
            // q0 is called.
            composerImpl.g0();
            if (composerImpl.S_3) {
                composerImpl.k(factory);
            } else {
                composerImpl.q0();
            }
            // The node is given its measure policy, locals, key hash, node check and modifier in
            // this order, before any child is emitted.
            androidx.compose.runtime.j.w(NodeUpdaters.setMeasurePolicy, composerImpl, rowPolicy);
            androidx.compose.runtime.j.w(NodeUpdaters.setLocals, composerImpl, localMap);
            androidx.compose.runtime.j.m(composerImpl, itemHash, NodeUpdaters.setKeyHash);
            androidx.compose.runtime.j.s(composerImpl, NodeUpdaters.checkNode);
            androidx.compose.runtime.j.w(NodeUpdaters.setModifier, composerImpl, modifier);
            String str = this.title;
            // The badge icon is emitted before the text, so it comes first in the row; only the
            // icon sees titleSize and selected.
            androidx.compose.material3.o_2.b(null, ComposableLambdas.composableLambda(1642991978, new TabBadgeIcon(this.titleSize, str, this.selected), composerImpl), composerImpl, 390);
            // The style is the o field of the k3_2 read through l3_2.a, copied with r_2.h passed
            // in.
            X2_2.b(str, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0,
                    TextStyles.copy(((k3_2) composerImpl.j(l3_2.a)).o, 0L, 0L, r_2.h, null, 0L, null, 0L, null, 16777211), composerImpl, 0, 24960,
                    110590);
            // p(true) ends the node begun by g0, so both children must be emitted before it.
            composerImpl.p(true);
        } else {
            composerImpl.W();
        }
        return Unit.INSTANCE;
    }
}
