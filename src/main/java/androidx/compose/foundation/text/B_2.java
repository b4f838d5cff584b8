/*
 * Handles a tap at a position in a text field. If state.b() is false it calls a0.x_2.a with the
 * requester c; otherwise, when d is false, it calls b() on the platform controller. Then, for a
 * selectable field whose state.b() holds at that point, it either places a caret at the tapped
 * offset or, in Selection mode, passes the position to the selection container.
 */
package androidx.compose.foundation.text;

public final class B_2 implements R6.l_2 {
    public final boolean d;
    public final l0_2 b;
    public final androidx.compose.foundation.text.selection.Y_2 f;
    public final boolean e;
    public final a0.x_2 c;
    public final E0.u_2 g;

    public B_2(final l0_2 state, final a0.x_2 focusRequester, final boolean allowSelection, final boolean selectable, final androidx.compose.foundation.text.selection.Y_2 selectionContainer, final E0.u_2 offsetMapping) {
        super();
        this.b = state;
        this.c = focusRequester;
        this.d = allowSelection;
        this.e = selectable;
        this.f = selectionContainer;
        this.g = offsetMapping;
    }

    @Override
    public final Object invoke(final Object position) {
        final b0.b_2 it = (b0.b_2) position;
        final l0_2 state = this.b;
        if (!state.b()) {
            a0.x_2.a(this.c);
        } else if (!this.d) {
            final androidx.compose.ui.platform.O0_2 controller = state.c;
            if (controller != null) {
                ((androidx.compose.ui.platform.n0_2) controller).b();
            }
        }
        if (state.b()) {
            if (this.e) {
                // Outside Selection mode the tap becomes a caret. For example, layout offset 7
                // mapped back to original offset 5 produces a value copy whose range is A0.I.b(5,
                // 5).
                if (state.a() != a0_2.Selection) {
                    final L0_2 layoutCoordinates = state.d();
                    if (layoutCoordinates != null) {
                        final long adjusted = it.a;
                        final P3.a_2 semBlock = state.d;
                        final K_2 onValueChange = state.v;
                        final int offset = layoutCoordinates.b(adjusted, true);
                        final int transformed = this.g.transformedToOriginal(offset);
                        final E0.B_2 newValue = (E0.B_2) semBlock.c;
                        onValueChange.invoke(E0.B_2.a(newValue, null, A0.I.b(transformed, transformed), 5));
                        // Empty text leaves the handle state as it was.
                        if (state.a.a.c.length() > 0) {
                            final a0_2 newValue2 = a0_2.Cursor;
                            state.k.setValue(newValue2);
                        }
                    }
                } else {
                    this.f.l(it);
                }
            }
        }
        return kotlin.u_2.a;
    }
}
