/*
 * Adds each drag delta to the X and Y float states and clamps the results so a thumb of thumbSize
 * stays inside the width by height area.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class DragOffsetHandler(
  val height: Float,
  val width: Float,
  val thumbSize: Float,
  val offsetX: MutableFloatState,
  val offsetY: MutableFloatState
) : (PointerInputChange, Offset) -> Unit {

  override fun invoke(p0: PointerInputChange, p1: Offset) {
    val dragAmount = p1
    val stateX = offsetX
    val stateY = offsetY

    val finalX = stateX.floatValue + dragAmount.x
    val clampedX = finalX.coerceIn(0.0f, width - thumbSize)

    val finalY = stateY.floatValue + dragAmount.y

    // The limit is floored at 0: with height 100 and thumbSize 56, maxY is 44, so Y at 40 dragged
    // by 10 is stored as 44.
    val maxY = maxOf((height - thumbSize), 0.0f)
    val clampedY = finalY.coerceIn(0.0f, maxY)

    stateX.floatValue = clampedX
    stateY.floatValue = clampedY
  }
}
