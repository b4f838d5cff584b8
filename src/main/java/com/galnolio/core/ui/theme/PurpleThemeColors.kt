/*
 * Maps palette colors onto Material-style roles for light and dark modes as read-only properties
 * of one singleton. Primary roles use the private purple ramp, and the rest come from the teal,
 * accent, neutral and semantic color objects. Many roles copy an earlier role, and since object
 * properties initialize top to bottom, each copy must stay below the property it reads.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 紫色主题颜色定义
 *
 * 包含浅色主题和深色主题的完整颜色配置
 */
object PurpleThemeColors {

    // 紫色调色板
    private val Purple50 = Color(0xFFF3E5F5)
    /**
     * Kept private, so code outside the object gets purple only through the role properties below.
     */
    private val Purple100 = Color(0xFFE1BEE7)
    private val Purple200 = Color(0xFFCE93D8)
    private val Purple300 = Color(0xFFBA68C8)
    private val Purple400 = Color(0xFFAB47BC)
    private val Purple500 = Color(0xFF9C27B0)
    private val Purple600 = Color(0xFF8E24AA)
    private val Purple700 = Color(0xFF7B1FA2)
    private val Purple800 = Color(0xFF6A1B9A)
    private val Purple900 = Color(0xFF4A148C)

    // 浅色模式颜色配置

    // 基础颜色
    val lightPrimary = Purple500
    /**
     * White here flows through the alias chain into lightOnSecondary, lightOnTertiary,
     * lightBackground, lightSurface, lightOnError and darkOnError, so changing it recolors all of
     * them.
     */
    val lightOnPrimary = Color.White
    val lightPrimaryContainer = Purple100
    val lightOnPrimaryContainer = Purple900

    // 辅助颜色 - 青色
    val lightSecondary = SecondaryColors.Teal500
    val lightOnSecondary = lightOnPrimary
    val lightSecondaryContainer = SecondaryColors.Teal100
    val lightOnSecondaryContainer = SecondaryColors.Teal900

    // 第三颜色 - 橙色
    val lightTertiary = AccentColors.Orange500
    val lightOnTertiary = lightOnSecondary
    val lightTertiaryContainer = AccentColors.Orange100
    val lightOnTertiaryContainer = AccentColors.Orange900

    // 背景和表面
    val lightBackground = lightOnTertiary
    val lightOnBackground = NeutralColors.gray900
    val lightSurface = lightBackground
    val lightOnSurface = NeutralColors.gray900
    val lightSurfaceVariant = NeutralColors.gray100
    val lightOnSurfaceVariant = NeutralColors.gray700

    // 错误颜色
    val lightError = SemanticColors.Error500
    /**
     * Tied to lightSurface, so recoloring the surface also changes text on lightError and, through
     * darkOnError, on darkError.
     */
    val lightOnError = lightSurface
    val lightErrorContainer = SemanticColors.Error50
    val lightOnErrorContainer = SemanticColors.Error700

    // 轮廓
    val lightOutline = NeutralColors.gray400
    val lightOutlineVariant = NeutralColors.gray200

    // 深色模式颜色配置
    val darkPrimary = Purple200
    /**
     * Dark primary swaps the light container pair: text on primary takes Purple900 and text on the
     * Purple700 container takes Purple100.
     */
    val darkOnPrimary = lightOnPrimaryContainer
    val darkPrimaryContainer = Purple700
    val darkOnPrimaryContainer = lightPrimaryContainer
    /**
     * Secondary and tertiary follow the same dark step pattern: 200 for the main color, 900 on it,
     * 700 for the container and 100 on the container.
     */
    val darkSecondary = SecondaryColors.Teal200
    val darkOnSecondary = SecondaryColors.Teal900
    val darkSecondaryContainer = SecondaryColors.Teal700
    val darkOnSecondaryContainer = SecondaryColors.Teal100
    val darkTertiary = AccentColors.Orange200
    val darkOnTertiary = AccentColors.Orange900
    val darkTertiaryContainer = AccentColors.Orange700
    val darkOnTertiaryContainer = AccentColors.Orange100
    /**
     * Dark background and surface are literal colors, not palette entries, so edits to
     * NeutralColors leave them unchanged.
     */
    val darkBackground = Color(0xFF121212)
    val darkOnBackground = NeutralColors.gray100
    val darkSurface = Color(0xFF1E1E1E)
    val darkOnSurface = NeutralColors.gray100
    val darkSurfaceVariant = NeutralColors.gray800
    val darkOnSurfaceVariant = NeutralColors.gray300
    val darkError = SemanticColors.Error500
    /**
     * Resolves to White through lightOnError, and darkError matches lightError, so error text
     * looks the same in both modes.
     */
    val darkOnError = lightOnError
    /**
     * Reverses the light error container pair, putting Error50 text on an Error700 container.
     */
    val darkErrorContainer = SemanticColors.Error700
    val darkOnErrorContainer = SemanticColors.Error50
    val darkOutline = NeutralColors.gray600
    val darkOutlineVariant = NeutralColors.gray700

}
