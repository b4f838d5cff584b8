/*
 * Stores a ThemeConfig in a private SharedPreferences file and mirrors it in a StateFlow, which is
 * filled from disk once at construction. Saving, importing, resetting and clearing update disk and
 * flow together. Export reads the flow and writes flat JSON, which importConfig parses back with
 * regular expressions. A config version and a first-launch flag share the file, and the companion
 * hands out one instance built on the application context.
 */
package com.galnolio.core.ui.theme

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import java.util.regex.Pattern
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 主题包SharedPreferences存储器
 * 简化状态管理，统一保存和读取逻辑
 */
class ThemePreferences(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Must stay below sharedPreferences, because properties initialize in declaration order. A
     * load placed earlier would hit a null field, and the catch would silently return defaults.
     */
    private val _themeConfig = MutableStateFlow(loadThemeConfig())
    val themeConfig: StateFlow<ThemeConfig> = _themeConfig.asStateFlow()

    /**
     * 保存主题配置
     */
    fun saveThemeConfig(config: ThemeConfig) {
        // apply() updates memory at once and writes to disk in the background; setting the flow to
        // a config equal to the current one emits nothing.
        sharedPreferences.edit().apply {
            putString(KEY_THEME_TYPE, config.themeType.name)
            putString(KEY_DARK_MODE_TYPE, config.darkModeType.name)
            putString(KEY_FONT_SIZE_TYPE, config.fontSizeType.name)
            putString(KEY_LAYOUT_DENSITY_TYPE, config.layoutDensityType.name)
            putBoolean(KEY_DYNAMIC_COLOR, config.dynamicColor)
            putBoolean(KEY_HIGH_CONTRAST, config.highContrast)
            apply()
        }
        _themeConfig.value = config
    }

    /**
     * 加载主题配置
     */
    private fun loadThemeConfig(): ThemeConfig {
        // One bad field, such as a stored name that matches no enum constant, makes valueOf throw
        // and replaces the whole config with defaults; a missing key only defaults its own field.
        return try {
            ThemeConfig(
                themeType = ThemeType.valueOf(
                    sharedPreferences.getString(KEY_THEME_TYPE, ThemeType.DEFAULT.name)
                        ?: ThemeType.DEFAULT.name
                ),
                darkModeType = DarkModeType.valueOf(
                    sharedPreferences.getString(KEY_DARK_MODE_TYPE, DarkModeType.SYSTEM.name)
                        ?: DarkModeType.SYSTEM.name
                ),
                fontSizeType = FontSizeType.valueOf(
                    sharedPreferences.getString(KEY_FONT_SIZE_TYPE, FontSizeType.DEFAULT.name)
                        ?: FontSizeType.DEFAULT.name
                ),
                layoutDensityType = LayoutDensityType.valueOf(
                    sharedPreferences.getString(KEY_LAYOUT_DENSITY_TYPE, LayoutDensityType.DEFAULT.name)
                        ?: LayoutDensityType.DEFAULT.name
                ),
                dynamicColor = sharedPreferences.getBoolean(KEY_DYNAMIC_COLOR, true),
                highContrast = sharedPreferences.getBoolean(KEY_HIGH_CONTRAST, false)
            )
        } catch (e: Exception) {
            // 如果解析失败，返回默认配置
            ThemeConfig()
        }
    }


    /**
     * 从JSON字符串中提取数值
     */
    private fun extractJsonValue(json: String, key: String): String? {
        // Takes the first "key": "value" pair anywhere in the text, nested or not, and the value
        // stops at the next quote; for example, {"themeType": "GREEN"} with key themeType gives
        // GREEN.
        val patternString = "\"" + key + "\"\\s*:\\s*\"([^\"]*)\""
        val pattern = Pattern.compile(patternString)
        val matcher = pattern.matcher(json)
        return if (matcher.find()) matcher.group(1) else null
    }

    /**
     * 从JSON字符串中提取布尔值
     */
    private fun extractJsonBooleanValue(json: String, key: String): Boolean? {
        // Only bare lowercase true or false match; a quoted "true" yields null, so the caller's
        // default is used.
        val patternString = "\"" + key + "\"\\s*:\\s*(true|false)"
        val pattern = Pattern.compile(patternString)
        val matcher = pattern.matcher(json)
        return if (matcher.find()) matcher.group(1).toBoolean() else null
    }

    /**
     * 重置为默认配置
     */
    fun resetToDefault() {
        saveThemeConfig(ThemeConfig())
    }

    /**
     * 清除所有数据
     */
    fun clearAll() {
        // Also removes the config version and the first-launch flag, so isFirstLaunch turns true
        // again; unlike resetToDefault, the defaults shown in the flow are not written.
        sharedPreferences.edit().clear().apply()
        _themeConfig.value = ThemeConfig()
    }

    /**
     * 使用JSON序列化方式实现导出/导入功能
     */
    fun exportConfig(): String {
        // Reads the in-memory flow, not disk; values are inserted unescaped, matching the patterns
        // importConfig uses.
        val config = _themeConfig.value
        return """
            {
                "themeType": "${config.themeType.name}",
                "darkModeType": "${config.darkModeType.name}",
                "fontSizeType": "${config.fontSizeType.name}",
                "layoutDensityType": "${config.layoutDensityType.name}",
                "dynamicColor": ${config.dynamicColor},
                "highContrast": ${config.highContrast}
            }
        """.trimIndent()
    }

    /**
     * Missing keys take the same defaults as loadThemeConfig, so an empty string saves defaults
     * and returns true. An unknown enum name throws before saving, so it returns false and nothing
     * changes.
     */
    fun importConfig(json: String): Boolean {
        return try {
            // 使用正则表达式解析JSON字符串
            val themeType = extractJsonValue(json, "themeType")?.let { ThemeType.valueOf(it) } ?: ThemeType.DEFAULT
            val darkModeType = extractJsonValue(json, "darkModeType")?.let { DarkModeType.valueOf(it) } ?: DarkModeType.SYSTEM
            val fontSizeType = extractJsonValue(json, "fontSizeType")?.let { FontSizeType.valueOf(it) } ?: FontSizeType.DEFAULT
            val layoutDensityType = extractJsonValue(json, "layoutDensityType")?.let { LayoutDensityType.valueOf(it) } ?: LayoutDensityType.DEFAULT
            val dynamicColor = extractJsonBooleanValue(json, "dynamicColor") ?: true
            val highContrast = extractJsonBooleanValue(json, "highContrast") ?: false

            val config = ThemeConfig(
                themeType = themeType,
                darkModeType = darkModeType,
                fontSizeType = fontSizeType,
                layoutDensityType = layoutDensityType,
                dynamicColor = dynamicColor,
                highContrast = highContrast
            )

            saveThemeConfig(config)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取当前配置版本号
     */
    fun getConfigVersion(): Int {
        // An absent key reads as the current version, so a file that never stored a version is
        // never migrated.
        return sharedPreferences.getInt(KEY_CONFIG_VERSION, CURRENT_CONFIG_VERSION)
    }

    /**
     * 更新配置版本号
     */
    fun setConfigVersion(version: Int) {
        sharedPreferences.edit().putInt(KEY_CONFIG_VERSION, version).apply()
    }

    /**
     * 是否首次启动应用
     */
    fun isFirstLaunch(): Boolean {
        // Keyed on theme_type, which only saveThemeConfig writes; this is independent of
        // first_launch_complete.
        return !sharedPreferences.contains(KEY_THEME_TYPE)
    }

    /**
     * 是否已完成首次启动配置
     */
    fun isFirstLaunchComplete(): Boolean {
        return sharedPreferences.getBoolean(KEY_FIRST_LAUNCH_COMPLETE, false)
    }

    /**
     * 标记首次启动配置完成
     */
    fun markFirstLaunchComplete() {
        sharedPreferences.edit().putBoolean(KEY_FIRST_LAUNCH_COMPLETE, true).apply()
    }

    /**
     * 自动迁移旧配置
     */
    fun migrateIfNeeded() {
        val currentVersion = getConfigVersion()
        // The version is written only after performMigration returns, so a migration that throws
        // runs again on the next call; for example, a stored 0 migrates from 0 to 1.
        if (currentVersion < CURRENT_CONFIG_VERSION) {
            // 执行配置迁移逻辑
            performMigration(currentVersion, CURRENT_CONFIG_VERSION)
            setConfigVersion(CURRENT_CONFIG_VERSION)
        }
    }

    private fun performMigration(fromVersion: Int, toVersion: Int) {
    }

    companion object {
        private const val PREFS_NAME = "theme_preferences"
        private const val KEY_THEME_TYPE = "theme_type"
        private const val KEY_DARK_MODE_TYPE = "dark_mode_type"
        private const val KEY_FONT_SIZE_TYPE = "font_size_type"
        private const val KEY_LAYOUT_DENSITY_TYPE = "layout_density_type"
        private const val KEY_DYNAMIC_COLOR = "dynamic_color"
        private const val KEY_HIGH_CONTRAST = "high_contrast"
        private const val KEY_CONFIG_VERSION = "config_version"
        private const val KEY_FIRST_LAUNCH_COMPLETE = "first_launch_complete"
        /**
         * Stored versions below this make migrateIfNeeded run.
         */
        private const val CURRENT_CONFIG_VERSION = 1

        @Volatile
        private var INSTANCE: ThemePreferences? = null

        /**
         * 获取单例实例
         */
        fun getInstance(context: Context): ThemePreferences {
            // Double-checked locking: the second read inside the lock stops two threads from both
            // constructing, and @Volatile makes the new instance visible across threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ThemePreferences(context.applicationContext)
                    .also { INSTANCE = it }
            }
        }
    }
}

/**
 * 记住主题偏好单例
 */
@Composable
fun rememberThemePreferences(): ThemePreferences {
    val context = LocalContext.current
    // Without keys, remember keeps its first result; getInstance shares one object anyway.
    return remember { ThemePreferences.getInstance(context) }
}
