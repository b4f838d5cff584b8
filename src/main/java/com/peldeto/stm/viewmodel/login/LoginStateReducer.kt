/*
 * Reduces a LoginUiState by kind: kind 0 copies a shared mutable counter into timeCount, and any
 * other kind loads the saved account and privacy link through LoginViewModel's globalStateManager.
 */
package com.peldeto.stm.viewmodel.login

import app.media.getPolicyContent
import kotlin.jvm.internal.Ref

/**
 * kind 为 0 时用倒计时数值更新状态，其他时从全局配置读取登录账号和隐私政策链接
 */
internal class LoginStateReducer(
    val target: Any,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        // Reads element when invoked, so each call sees the counter's latest value rather than the
        // value at construction.
        0 -> (state as LoginUiState).copy(timeCount = (target as Ref.IntRef).element)
        else -> {
            val globalStateManager = (target as LoginViewModel).globalStateManager
            (state as LoginUiState).copy(
                loginAccount = globalStateManager.getStringConfig("LOGIN_ACCOUNT"),
                linkPolicy = globalStateManager.getPolicyContent("PRIVATE")
            )
        }
    }
}
