/*
 * Places a floating button near the right and bottom edges once the layout reports real sizes.
 * While the width or height is zero it does nothing, so a later call can still initialize.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

fun initStoreScreenOffsets(
    maxWidthPx: Float,
    availableHeightPx: Float,
    fabSizePx: Float,
    marginPx: Float,
    hasInit: MutableState<Boolean>,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState
) {
    if (!hasInit.value && maxWidthPx > 0 && availableHeightPx > 0) {
        // For example, with width 1080, fab 168 and margin 16, x = 1080 - 168 - 32 = 880. The y
        // offset subtracts six margins, and both values clamp at 0.
        val calculatedTargetX = (maxWidthPx - fabSizePx - marginPx * 2).coerceAtLeast(0f)
        val targetY = (availableHeightPx - fabSizePx - marginPx * 6).coerceAtLeast(0f)

        offsetX.floatValue = calculatedTargetX
        offsetY.floatValue = targetY
        hasInit.value = true
    }
}
