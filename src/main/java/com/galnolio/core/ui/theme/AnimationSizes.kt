package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Animation Sizes
 * 滑动/动画基础尺寸常量
 */
object AnimationSizes {
    /** Default swipe distance (dp) */
    val SwipeDistance = 56.dp

    /** Drag threshold (dp) */
    val DragThreshold = 16.dp

    /** Elastic distance (dp) */
    val ElasticDistance = 24.dp
}
