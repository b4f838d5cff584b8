/*
 * Holds a text field's state, selection objects, current value, line settings, offset mapping,
 * layout result and change callback for handling input. Its a method turns a list of edit commands
 * into a new value through the state's d block and hands that value to the k callback.
 */
package androidx.compose.foundation.text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class A0_2 {
    public final E0.u_2 g;
    public final R0_2 h;
    public final androidx.compose.foundation.text.selection.g0_2 f;
    public final l0_2 a;
    public final Y_2 i;
    public final androidx.compose.foundation.text.selection.Y_2 b;
    public final boolean d;
    public final R6.l_2 k;
    public final E0.B_2 c;

    public final boolean e;

    public final int l;

    public final e0_2 j = A_2.b;

    public A0_2(final l0_2 state, final androidx.compose.foundation.text.selection.Y_2 selectionManager, final E0.B_2 value, final boolean singleLine, final boolean readOnly, final androidx.compose.foundation.text.selection.g0_2 selectionState, final E0.u_2 offsetMapping, final R0_2 layoutResult, final Y_2 selectionContainer, final R6.l_2 onValueChange, final int maxLines) {
        super();
        this.a = state;
        this.b = selectionManager;
        this.c = value;
        this.d = singleLine;
        this.e = readOnly;
        this.f = selectionState;
        this.g = offsetMapping;
        this.h = layoutResult;
        this.i = selectionContainer;
        this.k = onValueChange;
        this.l = maxLines;
    }

    public final void a(List editCommands) {
        P3.a_2 semBlock = this.a.d;
        // a fresh E0.j command goes ahead of the given ones
        ArrayList commands = kotlin.collections.p_2.D0((Collection) editCommands);
        // Inserting into the copy made by D0 leaves the caller's list untouched, and an empty
        // input still yields a one-command list.
        commands.add(0, new E0.j());
        // The resulting value goes straight to k and is not kept in this object.
        final E0.B_2 newValue = semBlock.E(commands);
        this.k.invoke(newValue);
    }
}
