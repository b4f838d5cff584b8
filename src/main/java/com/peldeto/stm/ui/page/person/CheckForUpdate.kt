/*
 * Runs in a coroutine and always ends with the same result: it writes a fixed up-to-date text into
 * the caller's state so the screen can show it.
 */
package com.peldeto.stm.ui.page.person

import android.content.Context

import androidx.compose.runtime.MutableState

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.utils.toastOnCenterUi

import kotlinx.coroutines.delay

/**
 * 检查更新逻辑：显示Loading -> 延时 -> 隐藏Loading -> 显示Toast
 */
// 检查更新
suspend fun checkForUpdate(context: Context, isNew: MutableState<String>) {
    GlobalUiBus.showLoading("检查中...")
    delay(1500)

    GlobalUiBus.hideLoading()
    context.toastOnCenterUi("已是最新版")
    isNew.value = "已是最新版本"
}
