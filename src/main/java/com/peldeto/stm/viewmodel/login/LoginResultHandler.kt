/*
 * Handles one login result: success clears the navigation stack to the home route with a fade, and
 * failure only logs a user-facing message.
 */
package com.peldeto.stm.viewmodel.login

import androidx.lifecycle.viewModelScope
import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import kotlinx.coroutines.launch
import routes.HomeRoute

internal fun LoginViewModel.handleLoginResult(result: NetworkResult<UserInfo>) {
    when (result) {
        is NetworkResult.Success -> {
            val userInfo = result.data
                // 重置跳入App首页。
            viewModelScope.launch {
                Navigator3.resetToWithFade(targetRoute = HomeRoute)
            }
        }

        is NetworkResult.Failure -> {
            val throwable = result.error
            Logger.d("请求失败=${throwable.toUserMessage()}")
        }
    }
    // Runs after both branches, so the loading flag set by the login collector is cleared whether
    // the request succeeded or not.
    setLoading(false)
}
