package com.peldeto.stm.ui.page.splash

import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.delay
import routes.HomeRoute
import routes.LoginRoute

/**
 * 就绪后等待两秒，再按状态跳转到首页或登录页
 */
internal suspend fun navigateFromSplash(viewModel: SplashViewModel) {
    // Returns at once before the agreement is accepted; this function does not retry.
    if (!viewModel.isAgree.value) return

    delay(timeMillis = 2000)
    // Login state is read after the delay, not before.
    if (viewModel.isLoggedIn.value) {
        Navigator3.resetToWithFade(HomeRoute)
    } else {
        Navigator3.resetToWithFade(LoginRoute)
    }
}
