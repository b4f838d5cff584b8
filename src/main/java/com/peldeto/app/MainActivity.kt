/*
 * Hosts the Compose UI. It installs the splash screen, draws edge to edge and builds a theme
 * manager whose config flow drives recomposition. Inside the theme, one LocalState is made
 * available to SdlmApp through LocalDataState. The registry's hero asset map is collected and
 * pushed into that state whenever it changes, while syncThemeConfig keeps the theme monochrome.
 */
package com.peldeto.app

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.galnolio.core.ui.theme.ThemeConfig
import com.galnolio.core.ui.theme.ThemePreferencesExtensions
import com.galnolio.core.ui.theme.rememberThemePreferences
import com.peldeto.stm.data.model.LocalDataState
import com.peldeto.stm.data.model.LocalState
import hero.HeroAssetRegistry

/**
 * 主Activity
 *
 * 使用Compose统一处理：
 * - 主题管理
 * - 系统栏管理（EdgeToEdge）
 */
class MainActivity : BaseActivity() {

    lateinit var heroAssetRegistry: HeroAssetRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        // 在super.onCreate()之前安装启动页
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The condition returns false, so the splash screen is not held on screen while app data
        // loads.
        splashScreen.setKeepOnScreenCondition { false }

        val themeManager = ThemePreferencesExtensions.createThemeManagerWithPreferences(this)

        setContent {
            // A default ThemeConfig is used until the manager's flow emits its first value.
            val themeConfig by themeManager.themeConfig.collectAsState(initial = ThemeConfig())
            val themePreferences = rememberThemePreferences()

            // This reruns whenever the collected config changes, so a config that is not
            // monochrome is rewritten right after it arrives.
            LaunchedEffect(themePreferences, themeManager, themeConfig) {
                syncThemeConfig(
                    themePreferences = themePreferences,
                    themeManager = themeManager,
                    themeConfig = themeConfig
                )
            }
            // 将主题包裹在整个内容外层
            ThemeContent(themeManager = themeManager, activity = this) {
                // remember keeps one LocalState across recompositions, so the sync effect and
                // CompositionLocalProvider use the same object.
                val globalLocalState = remember { LocalState() }
                val heroAssetMap by heroAssetRegistry.heroAssetMap.collectAsState()

                // 将英雄资源映射同步到全局状态
                LaunchedEffect(globalLocalState, heroAssetMap) {
                    syncHeroAssetMap(
                        state = globalLocalState,
                        heroAssetMap = heroAssetMap
                    )
                }
                // 全局本地状态交给整棵界面树
                CompositionLocalProvider(LocalDataState provides globalLocalState) {
                    SdlmApp()
                }
            }
        }
    }
}
