package com.peldeto.stm.viewmodel.cdkey

import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.delay

/**
 * 开启/关闭 全局加载状态的辅助逻辑（与 BuyCdkeyLoadingToggle 相同）
 *
 * 用于 CDKeyViewModel.pushSellCDKey 中的 viewModelScope.launch { ... }
 */
internal class PushSellLoadingToggle(private val show: Boolean) {

    suspend fun run() {
        delay(200L) // 延迟 200ms 后再切换加载状态
        if (show) {
            GlobalUiBus.showLoading("处理中...")
        } else {
            GlobalUiBus.hideLoading()
        }
    }
}
