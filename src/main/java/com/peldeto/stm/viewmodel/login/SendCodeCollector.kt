/*
 * Requests a phone verification code and forwards each result, plus the caller's success callback,
 * to the send-code handler.
 */
package com.peldeto.stm.viewmodel.login

import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 发送验证码结果收集器
 */
internal suspend fun LoginViewModel.collectSendCode(phone : String,success : () -> Unit) {
    userRepository.getPhoneCode(phone)
        .onEach { result:NetworkResult<Any?> ->
            // 1. 复用现有的核心方法分发业务逻辑
             handleSendCodeResult(result, success)
        }
        //loading
        .apply {
            // Set before the request runs; the handler clears it.
            updateUiState { copy(isLoading = true) }
        }
        .collect()
}
