package com.peldeto.stm.ui.page.main;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Interaction source that never emits and accepts every interaction
public final class EmptyInteractionSource implements MutableInteractionSource {
    /**
     * One shared empty flow, returned by getInteractions on every call.
     */
    public final Flow<Interaction> flow = FlowKt.emptyFlow();

    @Override
    public final Object emit(Interaction interaction, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean tryEmit(Interaction interaction) {
        // Every interaction is accepted here, and emit ignores it and returns at once.
        return true;
    }

    @Override
    public final Flow<Interaction> getInteractions() {
        return flow;
    }
}
