/*
 * Drives the login screen: it keeps LoginUiState through BaseViewModel, loads the stored account
 * and privacy link at construction, and starts login, WeChat binding and code sending as
 * coroutines in viewModelScope. State changes go through updateUiState with reducer objects, and
 * the countdown job, when set, is cancelled when the view model is cleared.
 */
package com.peldeto.stm.viewmodel.login

import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.peldeto.stm.data.remote.UserRepository
import com.peldeto.stm.viewmodel.buy.FlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 登录的ViewModel
 * @param globalStateManager 全局状态管理器
 */
class LoginViewModel(
    val globalStateManager: GlobalStateManager,
    val userRepository: UserRepository,
    dataStore: DataStore
) : BaseViewModel<LoginUiState, Any>() {
    /**
     * Holds the running verification-code countdown; it is null until assigned and is cancelled in
     * onCleared.
     */
    var countdownJob: Job? = null

    init {
        // Kind 1 selects the reducer branch that fills loginAccount and linkPolicy from
        // globalStateManager.
        updateUiState(LoginStateReducer(this, 1))
    }

    override fun createInitialState() = LoginUiState(
        isLoading = false,
        timeCount = 60,
        isVerificationCodeSending = false,
        loginAccount = "",
        linkPolicy = ""
    )

    /**
     * 登录操作
     */
    fun onLogin(phone: String, pwd: String) {
        viewModelScope.launch {
            collectLogin(phone, pwd)
        }
    }

    /**
     * 绑定微信操作
     */
    fun onBindWechat(code: String) {
        viewModelScope.launch {
            collectBindWechat(code)
        }
    }

    /**
     * 发送手机验证码
     */
    fun onSendCode(phone: String, callback: () -> Unit) {
        viewModelScope.launch {
            collectSendCode(phone, callback)
        }
    }

    /**
     * 设置加载状态
     */
    override fun setLoading(isLoading: Boolean) {
        updateUiState(FlagStateUpdater(4, isLoading))
    }

    override fun onCleared() {
        // Stops the countdown so it no longer updates state after the view model is cleared; the
        // ?. call skips this when no countdown was started.
        countdownJob?.cancel()
    }
}
