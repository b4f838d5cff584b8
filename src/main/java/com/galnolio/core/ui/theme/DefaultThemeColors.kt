package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 默认主题颜色配置
 */
object DefaultThemeColors {
    
    // 浅色主题颜色
    val LightPrimary = PrimaryColors.Blue500
    val LightOnPrimary = Color.White
    val LightPrimaryContainer = PrimaryColors.Blue100
    val LightOnPrimaryContainer = PrimaryColors.Blue900
    
    val LightSecondary = SecondaryColors.Teal500
    /**
     * Aliases LightOnPrimary, so the on-colors, background, surface and both error on-colors chain
     * back to white.
     */
    val LightOnSecondary = LightOnPrimary
    val LightSecondaryContainer = SecondaryColors.Teal100
    val LightOnSecondaryContainer = SecondaryColors.Teal900
    
    val LightTertiary = AccentColors.Orange500
    val LightOnTertiary = LightOnSecondary
    val LightTertiaryContainer = AccentColors.Orange100
    val LightOnTertiaryContainer = AccentColors.Orange900
    
    /**
     * Aliases must stay below the value they copy, because object properties initialize top to
     * bottom.
     */
    val LightBackground = LightOnTertiary
    val LightOnBackground = NeutralColors.Gray900
    val LightSurface = LightBackground
    val LightOnSurface = NeutralColors.Gray900
    val LightSurfaceVariant = NeutralColors.Gray100
    val LightOnSurfaceVariant = NeutralColors.Gray700
    
    val LightError = SemanticColors.Error500
    val LightOnError = LightSurface
    val LightErrorContainer = SemanticColors.Error50
    val LightOnErrorContainer = SemanticColors.Error700
    
    val LightOutline = NeutralColors.Gray400
    val LightOutlineVariant = NeutralColors.Gray200
    
    // 深色主题颜色
    val DarkPrimary = PrimaryColors.Blue200
    /**
     * Dark mode flips the tones: light roles on dark on-colors, and 700 containers with 100 text.
     */
    val DarkOnPrimary = PrimaryColors.Blue900
    val DarkPrimaryContainer = PrimaryColors.Blue700
    val DarkOnPrimaryContainer = PrimaryColors.Blue100
    
    val DarkSecondary = SecondaryColors.Teal200
    val DarkOnSecondary = SecondaryColors.Teal900
    val DarkSecondaryContainer = SecondaryColors.Teal700
    val DarkOnSecondaryContainer = SecondaryColors.Teal100
    
    val DarkTertiary = AccentColors.Orange200
    val DarkOnTertiary = AccentColors.Orange900
    val DarkTertiaryContainer = AccentColors.Orange700
    val DarkOnTertiaryContainer = AccentColors.Orange100
    
    /**
     * Opaque greys, with the surface a shade lighter than the background.
     */
    val DarkBackground = Color(0xFF121212)
    val DarkOnBackground = NeutralColors.Gray100
    val DarkSurface = Color(0xFF1E1E1E)
    val DarkOnSurface = NeutralColors.Gray100
    val DarkSurfaceVariant = NeutralColors.Gray800
    val DarkOnSurfaceVariant = NeutralColors.Gray300
    
    val DarkError = SemanticColors.Error500
    /**
     * Dark error reuses Error500 with the same white on-color as light.
     */
    val DarkOnError = LightOnError
    val DarkErrorContainer = SemanticColors.Error700
    val DarkOnErrorContainer = SemanticColors.Error50
    
    val DarkOutline = NeutralColors.Gray600
    val DarkOutlineVariant = NeutralColors.Gray700
}
