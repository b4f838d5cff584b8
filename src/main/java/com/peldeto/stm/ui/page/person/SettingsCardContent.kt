/*
 * Renders three arrowed setting rows into the caller's Column. The first two rows both set
 * isEditMode to true, and the third row's click does nothing.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 设置卡片内容：隐私政策、服务协议、关于我们
 */
@Composable
fun ColumnScope.SettingsCardContent(isEditMode: MutableState<Boolean>) {
    // This row and the next write the same flag, so the caller cannot tell from this state which
    // of the two was tapped.
    AboutPage.settingItem(
        title = "隐私政策",
        showArrow = true,
        onClick = { isEditMode.value = true}
    )
    AboutPage.settingItem(
        title = "服务协议",
        showArrow = true,
        onClick = { isEditMode.value = true }
    )
    AboutPage.settingItem(
        title = "关于我们",
        showArrow = true,
        onClick = {}
    )
}
