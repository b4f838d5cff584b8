/*
 * Reacts to one WeChat binding result: success resets navigation to the home route, failure is
 * only logged, and either way the global loading shown by the collector is hidden.
 */
package com.peldeto.stm.viewmodel.login

import androidx.lifecycle.viewModelScope
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import kotlinx.coroutines.launch
import routes.HomeRoute

/**
 * 处理绑定微信返回
 */
internal fun LoginViewModel.handleBindWechatResult(result: NetworkResult<UserInfo>) {
    when (result) {
        is NetworkResult.Success -> {
            val userInfo = result.data
                // 重置跳入App首页。
            viewModelScope.launch {
                // Navigation suspends, so it runs in a coroutine tied to the view model's
                // lifetime.
                Navigator3.resetToWithFade(targetRoute = HomeRoute)
            }
        }

        is NetworkResult.Failure -> {
            val throwable = result.error
            Logger.d("请求失败=${throwable.toUserMessage()}")
        }
    }
    GlobalUiBus.hideLoading()
}
