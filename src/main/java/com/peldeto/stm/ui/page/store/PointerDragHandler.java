/*
 * Pointer-input block that runs drag detection and passes every drag step to a DragOffsetHandler
 * built from the offset bounds, the slop and the two offset states. The start, end and cancel
 * callbacks do nothing.
 */
package com.peldeto.stm.ui.page.store;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerDragHandler implements PointerInputEventHandler {
    public final float $minOffset;
    public final float $maxOffset;
    public final float $slop;
    public final MutableFloatState $offsetX$delegate;
    public final MutableFloatState $offsetY$delegate;

    public PointerDragHandler(float $minOffset, float $maxOffset, float $slop, MutableFloatState $offsetX$delegate, MutableFloatState $offsetY$delegate) {
        this.$minOffset = $minOffset;
        this.$maxOffset = $maxOffset;
        this.$slop = $slop;
        this.$offsetX$delegate = $offsetX$delegate;
        this.$offsetY$delegate = $offsetY$delegate;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope $this$pointerInput, Continuation $completion) {
        // A new DragOffsetHandler is created each time this block starts. It wraps the same
        // MutableFloatState objects, so the offsets survive when the block restarts.
        DragOffsetHandler dragHandler = new DragOffsetHandler(this.$minOffset, this.$maxOffset, this.$slop, this.$offsetX$delegate, this.$offsetY$delegate);
        Object result = DragGestureDetectorKt.detectDragGestures($this$pointerInput, offset -> kotlin.Unit.INSTANCE,
                () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE, dragHandler,
                $completion);
        // If detectDragGestures suspends, the COROUTINE_SUSPENDED marker must be returned as is so
        // the caller treats this call as suspended. Any other result completes the block with
        // Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
