/*
 * Roots the UI in an AppNav3Host typed by AppRouteKey, starting at StartRoute and building each
 * destination through NavEntries.createNavEntry; SdlmApp calls it with the default modifier.
 */
package com.peldeto.app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galnolio.core.navigation.AppNav3Host
import com.peldeto.stm.ui.page.AppRouteKey
import navigation.NavEntries
import routes.StartRoute

/** App 顶层导航，基于 Navigation 3。 */
object AppNavigation {

    @Composable
    fun AppNavigationContent(modifier: Modifier = Modifier) {
        // createNavEntry 的函数引用只创建一次，之后从 remember 中取回
        val entryFactory = remember { NavEntries::createNavEntry }
        AppNav3Host<AppRouteKey>(modifier, StartRoute, entryFactory)
    }
}

/** 应用根内容：顶层导航 */
@Composable
fun SdlmApp() {
    AppNavigation.AppNavigationContent()
}
