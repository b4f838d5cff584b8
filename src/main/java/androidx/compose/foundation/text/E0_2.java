/*
 * Disposable with two teardown modes picked by kind. Kind 0 ends the interaction held in a state
 * holder: it wraps the value in an o_2, emits that to the interaction source and clears the
 * holder. Any other kind removes callback c from the owner's collection c.
 */
package androidx.compose.foundation.text;

public final class E0_2 implements androidx.compose.runtime.I {
    public final int a;
    public final Object b;
    public final Object c;

    public E0_2(int kind, Object owner, Object callback) {
        this.a = kind;
        this.b = owner;
        this.c = callback;
    }

    @Override // androidx.compose.runtime.I
    public final void dispose() {
        switch (this.a) {
            case 0:
                androidx.compose.runtime.i0_2 interactionState = (androidx.compose.runtime.i0_2) this.b;
                androidx.compose.foundation.interaction.p_2 interaction = (androidx.compose.foundation.interaction.p_2) interactionState.getValue();
                // A null value means no interaction is in progress, so nothing is emitted or
                // cleared.
                if (interaction != null) {
                    androidx.compose.foundation.interaction.o_2 endInteraction = new androidx.compose.foundation.interaction.o_2(interaction);
                    androidx.compose.foundation.interaction.m_2 interactionSource = (androidx.compose.foundation.interaction.m_2) this.c;
                    // With no source the end interaction is dropped, but the holder is still
                    // cleared.
                    if (interactionSource != null) {
                        interactionSource.b(endInteraction);
                    }
                    interactionState.setValue(null);
                    break;
                }
                break;
            default:
                ((N0_2) this.b).c.remove((R6.l_2) this.c);
                break;
        }
    }
}
