package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.f0_2
import androidx.compose.runtime.n0_2

class DragOffsetHandler(
  val height: Float,
  val width: Float,
  val thumbSize: Float,
  val offsetX: f0_2,
  val offsetY: f0_2
) : R6.p_2 {

  override fun invoke(p0: Any?, p1: Any?): Any? {
    val dragAmount = p1 as b0.b_2
    val stateX = offsetX as n0_2
    val stateY = offsetY as n0_2

    // dragAmount packs x as float bits in the high 32 bits and y in the low 32 bits.
    val finalX = stateX.l() + Float.fromBits((dragAmount.a shr 32).toInt())
    val clampedX = finalX.coerceIn(0.0f, width - thumbSize)

    val finalY = stateY.l() + Float.fromBits((dragAmount.a and 4294967295L).toInt())

    // Floored at 0, so a thumb taller than height pins to 0. For example, height 100 and thumb 112
    // give a max of 0.
    val maxY = maxOf((height - thumbSize), 0.0f)
    val clampedY = finalY.coerceIn(0.0f, maxY)

    stateX.m(clampedX)
    stateY.m(clampedY)
    return Unit
  }
}
