/*
 * Builds a key-input modifier during composition. It remembers one g0_2 and one Y_2 across
 * recompositions and wraps them, together with the captured field values, in a fresh A0_2. It also
 * remembers a function reference to that A0_2's process method, which m0.c_2.d turns into the
 * returned modifier. The group opened by c0 must be closed by p(false) before returning, and the
 * remembered slots are read in a fixed order that must stay the same on every pass.
 */
package androidx.compose.foundation.text;

public final class B0_2 implements R6.q {
    public final E0.u_2 g;
    public final R0_2 h;
    public final l0_2 b;
    public final androidx.compose.foundation.text.selection.Y_2 c;
    public final boolean e;
    public final R6.l_2 i;
    public final E0.B_2 d;

    public final boolean f;

    public final int j;

    public B0_2(final l0_2 state, final androidx.compose.foundation.text.selection.Y_2 selectionManager, final E0.B_2 value, final boolean singleLine, final boolean readOnly, final E0.u_2 offsetMapping, final R0_2 layoutResult, final R6.l_2 onValueChange, final int maxLines) {
        super();
        this.b = state;
        this.c = selectionManager;
        this.d = value;
        this.e = singleLine;
        this.f = readOnly;
        this.g = offsetMapping;
        this.h = layoutResult;
        this.i = onValueChange;
        this.j = maxLines;
    }

    @Override
    public final Object invoke(final Object modifierArg, final Object composerArg, final Object changedArg) {
        final androidx.compose.ui.t_2 modifier = (androidx.compose.ui.t_2) modifierArg;
        final androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        ((Integer) changedArg).getClass();
        final androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
        composerImpl.c0(851809892);
        // Q returns the sentinel n_2.a while the slot has never been filled. Only then is a new
        // object created and stored with n0, so later passes reuse the same instance.
        Object selectionStateSlot = composerImpl.Q();
        final androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
        if (selectionStateSlot == empty) {
            selectionStateSlot = new androidx.compose.foundation.text.selection.g0_2();
            composerImpl.n0(selectionStateSlot);
        }
        final androidx.compose.foundation.text.selection.g0_2 selectionState = (androidx.compose.foundation.text.selection.g0_2) selectionStateSlot;
        Object processorSlot = composerImpl.Q();
        if (processorSlot == empty) {
            processorSlot = new Y_2();
            composerImpl.n0(processorSlot);
        }
        final Y_2 processor = (Y_2) processorSlot;
        final A0_2 commandProcessor = new A0_2(this.b, this.c, this.d, this.e, this.f, selectionState, this.g, this.h, processor, this.i, this.j);
        // A new A0_2 is built on every call, so h is asked whether it differs from the stored one.
        // The handler is rebuilt when it does or when the slot is still empty.
        final boolean changed = composerImpl.h(commandProcessor);
        Object keyHandler = composerImpl.Q();
        if (changed || keyHandler == empty) {
            final C0_2 processReference = new C0_2(1, commandProcessor, A0_2.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0, 0);
            composerImpl.n0(processReference);
            keyHandler = processReference;
        }
        final androidx.compose.ui.t_2 then = m0.c_2.d((R6.l_2) (kotlin.reflect.f_2) keyHandler);
        composerImpl.p(false);
        return then;
    }
}
