/*
 * Holds the fixed colors for a light and a dark scheme in one singleton, each role taken from the
 * shared palette objects or, for a few, from another property here. Several light roles copy an
 * earlier property instead of naming a color, and Kotlin initializes object properties top to
 * bottom, so each copy must stay below the property it reads.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 默认主题颜色配置
 */
object DefaultThemeColors {
    
    // 浅色主题颜色
    val lightPrimary = PrimaryColors.blue500
    val lightOnPrimary = Color.White
    val lightPrimaryContainer = PrimaryColors.blue100
    val lightOnPrimaryContainer = PrimaryColors.blue900
    
    val lightSecondary = SecondaryColors.Teal500
    /**
     * Aliases lightOnPrimary, so the on-colors, background, surface and both error on-colors chain
     * back to white.
     */
    val lightOnSecondary = lightOnPrimary
    val lightSecondaryContainer = SecondaryColors.Teal100
    val lightOnSecondaryContainer = SecondaryColors.Teal900
    
    val lightTertiary = AccentColors.Orange500
    val lightOnTertiary = lightOnSecondary
    val lightTertiaryContainer = AccentColors.Orange100
    val lightOnTertiaryContainer = AccentColors.Orange900
    
    val lightBackground = lightOnTertiary
    val lightOnBackground = NeutralColors.gray900
    val lightSurface = lightBackground
    val lightOnSurface = NeutralColors.gray900
    val lightSurfaceVariant = NeutralColors.gray100
    val lightOnSurfaceVariant = NeutralColors.gray700
    
    val lightError = SemanticColors.Error500
    val lightOnError = lightSurface
    val lightErrorContainer = SemanticColors.Error50
    val lightOnErrorContainer = SemanticColors.Error700
    
    val lightOutline = NeutralColors.gray400
    val lightOutlineVariant = NeutralColors.gray200
    
    // 深色主题颜色
    val darkPrimary = PrimaryColors.blue200
    /**
     * The dark shades reverse the light pattern: primary drops from 500 to 200, on-primary takes
     * 900, and the container pair becomes a 700 fill with 100 content where light used 100 with
     * 900.
     */
    val darkOnPrimary = PrimaryColors.blue900
    val darkPrimaryContainer = PrimaryColors.blue700
    val darkOnPrimaryContainer = PrimaryColors.blue100
    
    val darkSecondary = SecondaryColors.Teal200
    val darkOnSecondary = SecondaryColors.Teal900
    val darkSecondaryContainer = SecondaryColors.Teal700
    val darkOnSecondaryContainer = SecondaryColors.Teal100
    
    val darkTertiary = AccentColors.Orange200
    val darkOnTertiary = AccentColors.Orange900
    val darkTertiaryContainer = AccentColors.Orange700
    val darkOnTertiaryContainer = AccentColors.Orange100
    
    /**
     * Opaque ARGB literals (top byte 0xFF) rather than palette entries.
     */
    val darkBackground = Color(0xFF121212)
    val darkOnBackground = NeutralColors.gray100
    val darkSurface = Color(0xFF1E1E1E)
    val darkOnSurface = NeutralColors.gray100
    val darkSurfaceVariant = NeutralColors.gray800
    val darkOnSurfaceVariant = NeutralColors.gray300
    
    val darkError = SemanticColors.Error500
    /**
     * Reuses the light on-error, so both schemes draw on-error content in one color, and darkError
     * also equals lightError.
     */
    val darkOnError = lightOnError
    /**
     * Swaps the light error container pair: an Error700 fill with Error50 content.
     */
    val darkErrorContainer = SemanticColors.Error700
    val darkOnErrorContainer = SemanticColors.Error50
    
    val darkOutline = NeutralColors.gray600
    val darkOutlineVariant = NeutralColors.gray700
}
