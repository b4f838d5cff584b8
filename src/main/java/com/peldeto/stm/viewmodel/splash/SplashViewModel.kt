/*
 * Drives the splash screen. At construction it writes the package's version name into the state's
 * appName field, then collects the app config flow and copies a successful result into linkPolicy.
 * Both steps run in one viewModelScope coroutine in that order, so the config request starts only
 * after the version update. The login and agreement flags come straight from the global state
 * manager, and complete() records agreement there asynchronously.
 */
package com.peldeto.stm.viewmodel.splash

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.remote.UserRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 应用启动页 [ViewModel]。
 *
 * 负责处理：
 * 1. **应用基础配置拉取**：在页面初始化后立即调用 [UserRepository.getAppConfigInfo]，拉取协议相关配置。
 * 2. **应用版本号获取**：从当前包信息中提取 [PackageInfo.versionName] 并赋予 UI 展示。
 * 3. **提供初始状态判定**：获取当前环境下是否已阅读隐私协议以及是否有账号登录状态。
 * 4. **协议签署**：处理用户同意条款的交互动作。
 *
 * @property appContext 应用的全局上下文
 * @property globalState 全局状态管理器
 * @property repository 应用配置拉取远端仓库 [UserRepository]
 */
class SplashViewModel(
    private val appContext: Context,
    private val globalState: GlobalStateManager,
    private val repository: UserRepository
) : BaseViewModel<SplashUiState, Any>() {

    // ========================================================================
    //                     Exposed Snapshot States (公开的瞬态状态)
    // ========================================================================

    /**
     * 当前账号是否已经处于本地登录态。
     */
    val isLoggedIn = globalState.isLoggedIn

    /**
     * 当前设备是否已经同意过应用隐私政策条款。
     */
    val isAgree = globalState.isAgree

    // ========================================================================
    //                          Actions (交互事件 & 操作)
    // ========================================================================

    /**
     * 用户确认阅读并同意隐私协议条款。
     * 通过 [GlobalStateManager.setAgreementState] 记录该状态。
     */
    fun complete() {
        // The write runs in viewModelScope, so it may still be pending when complete() returns.
        viewModelScope.launch {
            globalState.setAgreementState(true)
        }
    }

    // ========================================================================
    //                     BaseViewModel Overrides
    // ========================================================================

    /**
     * 启动页私有 UI 状态模型 State 的起点。
     */
    override fun createInitialState() = SplashUiState(
        statusText = "",
        appName = "",
        linkPolicy = ""
    )

    /**
     * 初始化：
     * 读取当前包的版本号以便显示，然后拉取服务器配置的接口，
     * 并用返回的数据更新协议链接。
     */
    init {
        viewModelScope.launch {
            updateUiState {

                // Stays empty when the package lookup throws NameNotFoundException, leaving
                // appName blank.
                var versionName = ""
                // 获取应用版本号
                try {
                    val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                    packageInfo?.let {
                        // A null versionName becomes the text "null" through toString().
                        versionName = it.versionName.toString()
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                copy(appName = "" + versionName)
            }
            // collect() keeps this coroutine suspended until the config flow completes or
            // viewModelScope is cancelled, and onEach handles each emission.
            repository.getAppConfigInfo().onEach { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // 更新用户协议链接地址
                        updateUiState {
                            copy(
                                linkPolicy = result.data
                            )
                        }
                    }
                    is NetworkResult.Failure -> {
                        // A failure only reads the error, so linkPolicy keeps its empty initial
                        // value or the last successful value.
                        result.error
                    }
                }
            }.collect()
        }
    }
}
