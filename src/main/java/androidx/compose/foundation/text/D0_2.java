/*
 * Pointer input handler for a text field's press gestures. Each invocation builds an onPress
 * coroutine block over the scope, the pressed state and the interaction source. It hands that
 * block, with a q callback over the focused state, to W0_2.e, which processes the gestures in the
 * pointer scope.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.gestures.W0_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class D0_2 implements PointerInputEventHandler {
    public final androidx.compose.foundation.interaction.m_2 c;
    public final androidx.compose.runtime.i0_2 b;
    public final CoroutineScope a;
    public final androidx.compose.runtime.i0_2 d;

    public D0_2(final CoroutineScope scope, final androidx.compose.runtime.i0_2 pressedState, final androidx.compose.foundation.interaction.m_2 interactionSource, final androidx.compose.runtime.i0_2 focusedState) {
        super();
        this.a = scope;
        this.b = pressedState;
        this.c = interactionSource;
        this.d = focusedState;
    }

    @Override
    public final Object invoke(final androidx.compose.ui.input.pointer.y_2 pointerScope, final Continuation continuation) {
        final androidx.compose.foundation.interaction.m_2 interactionSource = this.c;
        final CoroutineScope scope = this.a;
        final androidx.compose.runtime.i0_2 pressedState = this.b;
        final TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$1 onPress = new TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$1(scope, pressedState, interactionSource, null);
        final androidx.compose.runtime.i0_2 focusedState = this.d;
        final Object awaitEachGesture = W0_2.e(pointerScope, onPress, new q(focusedState, 2), continuation);
        // Following the coroutine convention, the suspension marker is passed back when W0_2.e
        // suspended so that the caller resumes later; any other result completes with Unit.
        return awaitEachGesture == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitEachGesture : kotlin.u_2.a;
    }
}
