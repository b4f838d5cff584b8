package navigation

import androidx.navigation3.runtime.NavEntry
import com.peldeto.stm.ui.page.AppRouteKey
import com.peldeto.stm.ui.page.splash.SplashScreen
import routes.StartRoute

/** 路由键 -> 页面 */
object NavEntries {

    fun createNavEntry(key: AppRouteKey): NavEntry<AppRouteKey> = when (key) {
        StartRoute -> NavEntry(key) { SplashScreen() }
        else -> NavEntry(key) { }
    }
}
