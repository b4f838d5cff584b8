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
    val LightPrimary = Purple500
    /**
     * White here flows through the alias chain into LightOnSecondary, LightOnTertiary,
     * LightBackground, LightSurface, LightOnError and DarkOnError, so changing it recolors all of
     * them.
     */
    val LightOnPrimary = Color.White
    val LightPrimaryContainer = Purple100
    val LightOnPrimaryContainer = Purple900

    // 辅助颜色 - 青色
    val LightSecondary = SecondaryColors.Teal500
    /**
     * Aliases must stay below the value they copy, because object properties initialize in
     * declaration order.
     */
    val LightOnSecondary = LightOnPrimary
    val LightSecondaryContainer = SecondaryColors.Teal100
    val LightOnSecondaryContainer = SecondaryColors.Teal900

    // 第三颜色 - 橙色
    val LightTertiary = AccentColors.Orange500
    val LightOnTertiary = LightOnSecondary
    val LightTertiaryContainer = AccentColors.Orange100
    val LightOnTertiaryContainer = AccentColors.Orange900

    // 背景和表面
    val LightBackground = LightOnTertiary
    val LightOnBackground = NeutralColors.Gray900
    val LightSurface = LightBackground
    val LightOnSurface = NeutralColors.Gray900
    val LightSurfaceVariant = NeutralColors.Gray100
    val LightOnSurfaceVariant = NeutralColors.Gray700

    // 错误颜色
    val LightError = SemanticColors.Error500
    val LightOnError = LightSurface
    val LightErrorContainer = SemanticColors.Error50
    val LightOnErrorContainer = SemanticColors.Error700

    // 轮廓
    val LightOutline = NeutralColors.Gray400
    val LightOutlineVariant = NeutralColors.Gray200

    // 深色模式颜色配置
    val DarkPrimary = Purple200
    /**
     * Dark mode reverses the light container pair: on-primary becomes Purple900, and on-container
     * becomes Purple100.
     */
    val DarkOnPrimary = LightOnPrimaryContainer
    val DarkPrimaryContainer = Purple700
    val DarkOnPrimaryContainer = LightPrimaryContainer
    val DarkSecondary = SecondaryColors.Teal200
    val DarkOnSecondary = SecondaryColors.Teal900
    val DarkSecondaryContainer = SecondaryColors.Teal700
    val DarkOnSecondaryContainer = SecondaryColors.Teal100
    val DarkTertiary = AccentColors.Orange200
    val DarkOnTertiary = AccentColors.Orange900
    val DarkTertiaryContainer = AccentColors.Orange700
    val DarkOnTertiaryContainer = AccentColors.Orange100
    /**
     * Background and surface are literal greys, with surface a step lighter (0x1E against 0x12 per
     * channel).
     */
    val DarkBackground = Color(0xFF121212)
    val DarkOnBackground = NeutralColors.Gray100
    val DarkSurface = Color(0xFF1E1E1E)
    val DarkOnSurface = NeutralColors.Gray100
    val DarkSurfaceVariant = NeutralColors.Gray800
    val DarkOnSurfaceVariant = NeutralColors.Gray300
    val DarkError = SemanticColors.Error500
    /**
     * Resolves to White through LightOnError, and DarkError matches LightError, so error text
     * looks the same in both modes.
     */
    val DarkOnError = LightOnError
    val DarkErrorContainer = SemanticColors.Error700
    val DarkOnErrorContainer = SemanticColors.Error50
    val DarkOutline = NeutralColors.Gray600
    val DarkOutlineVariant = NeutralColors.Gray700

}
