package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 屏幕断点
object Breakpoints {
    /**
     * Values are in dp, increasing from Small (600) to ExtraLarge (1600).
     */
    val Small = 600.dp    // 手机
    val Medium = 840.dp   // 平板
    val Large = 1200.dp   // 桌面
    val ExtraLarge = 1600.dp // 大桌面
}
