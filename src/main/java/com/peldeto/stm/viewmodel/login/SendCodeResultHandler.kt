/*
 * Handles one send-code result: success calls the caller's callback and starts a fresh countdown,
 * failure only logs, and loading is cleared afterwards.
 */
package com.peldeto.stm.viewmodel.login

import androidx.lifecycle.viewModelScope
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import kotlinx.coroutines.launch

/**
 * 核心分发方法：处理发送验证码结果
 */
internal fun LoginViewModel.handleSendCodeResult(
    result: NetworkResult<Any?>,
    success : () -> Unit
) {
    when (result) {
        is NetworkResult.Success -> {
            // 请求成功
            val data = result.data
            //进入倒计时
            success()
            // Cancelling the previous job first keeps at most one countdown updating timeCount
            // when codes are requested in quick succession.
            countdownJob?.cancel()
            countdownJob = viewModelScope.launch {
                runVerificationCountDown()
            }
        }

        is NetworkResult.Failure -> {
            val throwable = result.error
            // A failed request starts no countdown, so the code can be requested again.
            Logger.d("请求失败=${throwable.toUserMessage()}")
        }
    }
    updateUiState { copy(isLoading = false) }
}
