/*
 * Starts a phone-and-password login, turns loading on before collection begins and hands every
 * emitted result to the login result handler.
 */
package com.peldeto.stm.viewmodel.login

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 登录结果收集器。
 *
 * 负责发起登录请求，并将加载状态与结果处理串联起来。
 */
internal suspend fun LoginViewModel.collectLogin(phone: String, pwd: String) {
    userRepository.onUserLogin(phone, pwd)
        .onEach(this::handleLoginResult)
        .apply { setLoading(true) }
        .collect()
}
