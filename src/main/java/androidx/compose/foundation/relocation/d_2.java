/*
 * Returns the given modifier chained with a new b_2 element that wraps the requester.
 */
package androidx.compose.foundation.relocation;

import androidx.compose.ui.t_2;

public abstract class d_2 {
    public static final t_2 a(t_2 modifier, a_2 requester) {
        return modifier.p(new b_2(requester));
    }
}
