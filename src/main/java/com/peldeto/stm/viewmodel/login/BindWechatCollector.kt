/*
 * Runs the WeChat binding request for a code and sends each emitted result to the binding handler.
 */
package com.peldeto.stm.viewmodel.login

import com.galnolio.core.navigation.GlobalUiBus
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 绑定微信结果收集器
 */
internal suspend fun LoginViewModel.collectBindWechat(code: String) {
    userRepository.onBindWechat(code)
        .onEach(this::handleBindWechatResult)
        .apply {
            // Runs once, as the chain is built and before collection starts.
            GlobalUiBus.showLoading("微信登录中...")
        }
        .collect()
}
