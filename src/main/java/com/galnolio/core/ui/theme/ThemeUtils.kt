/*
 * Supplies the data a theme settings screen needs. One set of functions lists every value of each
 * option enum in declaration order. Another maps each value to a fixed Chinese display label. A
 * third reports whether the running OS supports dynamic color, using the same API 31 check that
 * ThemeResolver applies. All functions are stateless.
 */
package com.galnolio.core.ui.theme

import android.os.Build

/**
 * 主题工具函数
 */
object ThemeUtils {

    /**
     * 获取所有可用的主题类型
     */
    fun getAllThemeTypes(): List<ThemeType> = ThemeType.values().toList()

    /**
     * 获取所有可用的深色模式类型
     */
    fun getAllDarkModeTypes(): List<DarkModeType> = DarkModeType.values().toList()

    /**
     * 获取所有可用的字体大小类型
     */
    fun getAllFontSizeTypes(): List<FontSizeType> = FontSizeType.values().toList()

    /**
     * 获取所有可用的布局密度类型
     */
    fun getAllLayoutDensityTypes(): List<LayoutDensityType> = LayoutDensityType.values().toList()

    /**
     * 主题配置类型名称映射
     */
    fun getThemeTypeName(themeType: ThemeType): String = when (themeType) {
        // The when has no else branch, so adding a ThemeType value forces a label to be written
        // here.
        ThemeType.DEFAULT -> "默认主题"
        ThemeType.GREEN -> "绿色主题"
        ThemeType.PURPLE -> "紫色主题"
        ThemeType.MONOCHROME -> "黑白灰主题"
        ThemeType.SYSTEM -> "跟随系统"
    }

    /**
     * 深色模式类型名称映射
     */
    fun getDarkModeTypeName(darkModeType: DarkModeType): String = when (darkModeType) {
        // The SYSTEM label is the same text used for ThemeType.SYSTEM.
        DarkModeType.LIGHT -> "浅色模式"
        DarkModeType.DARK -> "深色模式"
        DarkModeType.SYSTEM -> "跟随系统"
    }

    /**
     * 字体大小类型名称映射
     */
    fun getFontSizeTypeName(fontSizeType: FontSizeType): String = when (fontSizeType) {
        // COMPACT and DEFAULT share their labels with LayoutDensityType, so the two settings read
        // alike.
        FontSizeType.COMPACT -> "紧凑"
        FontSizeType.DEFAULT -> "默认"
        FontSizeType.RELAXED -> "宽松"
    }

    /**
     * 布局密度类型名称映射
     */
    fun getLayoutDensityTypeName(layoutDensityType: LayoutDensityType): String = when (layoutDensityType) {
        // Like the other mappings, this is exhaustive over the enum and returns a constant string.
        LayoutDensityType.COMPACT -> "紧凑"
        LayoutDensityType.DEFAULT -> "默认"
        LayoutDensityType.COMFORTABLE -> "舒适"
    }

    /**
     * 检查是否支持动态取色
     */
    fun supportsDynamicColor(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
