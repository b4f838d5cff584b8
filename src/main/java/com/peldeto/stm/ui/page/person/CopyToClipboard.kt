package com.peldeto.stm.ui.page.person

import androidx.compose.ui.platform.f0_2
import androidx.compose.ui.platform.g0_2
import androidx.compose.ui.platform.h_2

// 复制到剪贴板的挂起函数
suspend inline fun copyToClipboard(clipboard: g0_2, clipEntry: f0_2) {
    (clipboard as h_2).a(clipEntry)
}
