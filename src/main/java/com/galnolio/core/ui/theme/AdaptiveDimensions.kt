package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Adaptive Dimensions
 * 自适应尺寸 - 根据屏幕尺寸自动调整
 */
data class AdaptiveDimensions(
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    /** 未指定时与 large 相同 */
    val extraLarge: Dp = large
) {
    /**
     * Get size based on screen width
     * 根据屏幕宽度获取尺寸
     */
    fun getSize(screenWidth: Dp): Dp {
        // Strict < means a width exactly at a breakpoint takes the next tier; anything from
        // Breakpoints.large upward gets extraLarge.
        return when {
            screenWidth < Breakpoints.small -> small
            screenWidth < Breakpoints.medium -> medium
            screenWidth < Breakpoints.large -> large
            else -> extraLarge
        }
    }

    companion object
}
