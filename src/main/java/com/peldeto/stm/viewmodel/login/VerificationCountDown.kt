/*
 * Drives the resend countdown, writing timeCount into the UI state once a second and restoring it
 * to 60 at the end.
 */
package com.peldeto.stm.viewmodel.login

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
* 将倒计时重置为初始值60。
*/
private fun LoginViewModel.setCountDownTo60(state: LoginUiState) =
    state.copy(
        timeCount = 60 // 倒计时秒数
    )

private fun LoginViewModel.setCountDownTo59(state: LoginUiState) =
    state.copy(
        timeCount = 59 // 倒计时秒数
    )

private fun LoginViewModel.withCountDown(count: Ref.IntRef, state: LoginUiState) =
    state.copy(
        timeCount = count.element // 刷新倒计时
    )

// --- 核心协程任务 ---

/**
 * 验证码倒计时协程。
 * 此任务会处理从60秒开始到0秒的整个过程。
 */
internal suspend fun LoginViewModel.runVerificationCountDown() {

    // An IntRef lets withCountDown read the counter the loop decrements.
    val count = Ref.IntRef().apply { element = 60 }
    updateUiState { setCountDownTo59(this) }
    // 3. 循环等待，并实时更新UI
    if (count.element > 0) {
        delay(1000L)
        while (true) {
            //下一秒
            count.element--
            if (count.element == 0) {
                countdownJob?.cancel()

            }
            updateUiState { withCountDown(count, this) }
            // Trace: one delay before the loop plus one after each count from 59 to 1 gives 60
            // seconds before 0 ends it.
            if (count.element <= 0) {
                break
            }
            delay(1000L)
        }
    }
    // 倒计时结束
    updateUiState { setCountDownTo60(this) }
}
