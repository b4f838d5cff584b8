/*
 * Sets up process-wide services when the application starts. On the main thread it turns logging
 * off with a fixed tag prefix, opens shared preferences, registers the activity provider and
 * preloads WebViews, and then starts two background initializations.
 */
package com.peldeto.app

import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.utils.ActivityProvider
import com.galnolio.core.utils.Logger
import com.galnolio.core.utils.SPUtil
import com.peldeto.stm.ui.page.common.WebViewPool
import hero.HeroAssetRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConsignmentApp : BaseApplication() {

    // 全局状态管理器
    lateinit var globalState: GlobalStateManager

    // Activity 提供者
    lateinit var activityProvider: ActivityProvider
    lateinit var heroAssetRegistry: HeroAssetRegistry

    override fun onCreate() {
        super.onCreate()

        // 配置日志
        Logger.isLoggingEnabled = false
        Logger.globalTagPrefix = "LuoMi"

        // 初始化 SPUtil
        SPUtil.getInstance(this, "LuoMi")

        // 初始化 ActivityProvider
        ActivityProvider.initialize(activityProvider)

        // 预加载 WebView
        WebViewPool.preload(this)

        // 初始化全局状态（协程异步执行）
        GlobalScope.launch(Dispatchers.IO) {
            globalState.initialize()
        }
        // Each initialization runs in its own IO coroutine, so the two run at the same time and
        // onCreate returns before either has finished.
        GlobalScope.launch(Dispatchers.IO) {
            heroAssetRegistry.initialize()
        }
    }
}
