package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 屏幕断点
object Breakpoints {
    /**
     * Values are in dp, increasing from small (600) to extraLarge (1600).
     */
    val small = 600.dp    // 手机
    val medium = 840.dp   // 平板
    val large = 1200.dp   // 桌面
    val extraLarge = 1600.dp // 大桌面
}
