package com.peldeto.stm.ui.page.main;

import androidx.compose.foundation.interaction.k;
import androidx.compose.foundation.interaction.m_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Interaction source that never emits and accepts every interaction
public final class EmptyInteractionSource implements m_2 {
    /**
     * One shared empty flow, returned by c on every call.
     */
    public final Flow flow = FlowKt.emptyFlow();

    @Override
    public final Object a(k interaction, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean b(k interaction) {
        // Every interaction is accepted here, and a ignores it and returns at once.
        return true;
    }

    @Override
    public final Flow c() {
        return flow;
    }
}
