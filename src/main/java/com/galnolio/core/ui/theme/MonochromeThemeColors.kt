package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Monochrome Theme Color Palette.
 * Grayscale UI colors; only the error colors come from the semantic palette.
 * 
 * Design Principles:
 * - Primary: Dark gray to accent important UI
 * - Background: Near black in dark mode, not pure black
 * - Surface: Same as background in light, slightly lifted in dark
 * - Text: High contrast for readability
 */
object MonochromeThemeColors {
    
    // ==================== PRIMARY COLORS ====================
    
    // Light Theme Primary
    private val LightPrimary = Color(0xFF151A1F) // Dark gray / near black
    /**
     * LightOnPrimary roots an alias chain. Light on-secondary, on-tertiary, background, surface
     * and on-error, plus dark on-error, all resolve to this value, so changing it recolors every
     * one of them.
     */
    private val LightOnPrimary = Color.White
    private val LightPrimaryContainer = NeutralColors.gray200
    /**
     * The 0xFF151A1F literal is repeated here and in five other places rather than aliased, so
     * editing one copy leaves the others unchanged.
     */
    private val LightOnPrimaryContainer = Color(0xFF151A1F)
    
    // Dark Theme Primary (inverted for contrast)
    private val DarkPrimary = NeutralColors.gray200
    /**
     * Dark primary reuses gray200, the light primary container, and its on-color is the light
     * primary literal, inverting the light pairing.
     */
    private val DarkOnPrimary = Color(0xFF151A1F)
    private val DarkPrimaryContainer = NeutralColors.gray800
    private val DarkOnPrimaryContainer = NeutralColors.gray100
    
    // ==================== SECONDARY COLORS ====================
    
    // Secondary - lighter gray for less emphasis
    private val LightSecondary = NeutralColors.gray700
    /**
     * Each alias must stay below the val it copies, because object vals are initialized top to
     * bottom.
     */
    private val LightOnSecondary = LightOnPrimary
    private val LightSecondaryContainer = NeutralColors.gray300
    private val LightOnSecondaryContainer = NeutralColors.gray900
    
    private val DarkSecondary = NeutralColors.gray300
    private val DarkOnSecondary = Color(0xFF151A1F)
    private val DarkSecondaryContainer = NeutralColors.gray700
    private val DarkOnSecondaryContainer = NeutralColors.gray100
    
    // ==================== TERTIARY COLORS ====================
    
    // Tertiary - mid gray for accents
    private val LightTertiary = NeutralColors.gray500
    private val LightOnTertiary = LightOnSecondary
    private val LightTertiaryContainer = NeutralColors.gray200
    private val LightOnTertiaryContainer = NeutralColors.gray900
    
    private val DarkTertiary = NeutralColors.gray400
    private val DarkOnTertiary = Color(0xFF151A1F)
    private val DarkTertiaryContainer = NeutralColors.gray700
    private val DarkOnTertiaryContainer = NeutralColors.gray100
    
    // ==================== BACKGROUND COLORS ====================
    
    // Background - same color as the text on primary
    private val LightBackground = LightOnTertiary
    private val LightOnBackground = NeutralColors.gray900
    
    // Background - near black
    private val DarkBackground = Color(0xFF151A1F)
    private val DarkOnBackground = NeutralColors.gray100
    
    // ==================== SURFACE COLORS ====================
    
    // Surface - same as background in light
    private val LightSurface = LightBackground
    private val LightOnSurface = NeutralColors.gray900
    private val LightSurfaceVariant = NeutralColors.gray100
    private val LightOnSurfaceVariant = NeutralColors.gray700
    
    // Surface - dark with subtle lift
    private val DarkSurface = Color(0xFF1B1F24)
    /**
     * DarkSurface sits just above DarkBackground: 0x1B1F24 against 0x151A1F, each of the low three
     * bytes higher by 6, 5 and 5.
     */
    private val DarkOnSurface = NeutralColors.gray100
    private val DarkSurfaceVariant = NeutralColors.gray800
    private val DarkOnSurfaceVariant = NeutralColors.gray300
    
    // ==================== ERROR COLORS ====================
    
    // Error colors from semantic
    private val LightError = SemanticColors.Error500
    /**
     * LightOnError reaches Color.White through LightSurface, and DarkOnError copies it, so both themes
     * put the same color on error500.
     */
    private val LightOnError = LightSurface
    private val LightErrorContainer = SemanticColors.Error50
    private val LightOnErrorContainer = SemanticColors.Error700
    
    private val DarkError = SemanticColors.Error500
    private val DarkOnError = LightOnError
    /**
     * The dark error container and on-container swap the light pair, error50 and error700.
     */
    private val DarkErrorContainer = SemanticColors.Error700
    private val DarkOnErrorContainer = SemanticColors.Error50
    
    // ==================== OUTLINE/BORDER COLORS ====================
    
    private val LightOutline = NeutralColors.gray400
    private val LightOutlineVariant = NeutralColors.gray200
    
    private val DarkOutline = NeutralColors.gray600
    private val DarkOutlineVariant = NeutralColors.gray700
    
    // ==================== EXPOSED GETTERS ====================
    
    val lightPrimary get() = LightPrimary
    /**
     * Each getter returns its private val unchanged. The light and dark lists must keep naming the
     * same roles in the same groups.
     */
    val lightOnPrimary get() = LightOnPrimary
    val lightPrimaryContainer get() = LightPrimaryContainer
    val lightOnPrimaryContainer get() = LightOnPrimaryContainer
    
    val lightSecondary get() = LightSecondary
    val lightOnSecondary get() = LightOnSecondary
    val lightSecondaryContainer get() = LightSecondaryContainer
    val lightOnSecondaryContainer get() = LightOnSecondaryContainer
    
    val lightTertiary get() = LightTertiary
    val lightOnTertiary get() = LightOnTertiary
    val lightTertiaryContainer get() = LightTertiaryContainer
    val lightOnTertiaryContainer get() = LightOnTertiaryContainer
    
    val lightBackground get() = LightBackground
    val lightOnBackground get() = LightOnBackground
    
    val lightSurface get() = LightSurface
    val lightOnSurface get() = LightOnSurface
    val lightSurfaceVariant get() = LightSurfaceVariant
    val lightOnSurfaceVariant get() = LightOnSurfaceVariant
    
    val lightError get() = LightError
    val lightOnError get() = LightOnError
    val lightErrorContainer get() = LightErrorContainer
    val lightOnErrorContainer get() = LightOnErrorContainer
    
    val lightOutline get() = LightOutline
    val lightOutlineVariant get() = LightOutlineVariant
    
    val darkPrimary get() = DarkPrimary
    val darkOnPrimary get() = DarkOnPrimary
    val darkPrimaryContainer get() = DarkPrimaryContainer
    val darkOnPrimaryContainer get() = DarkOnPrimaryContainer
    
    val darkSecondary get() = DarkSecondary
    val darkOnSecondary get() = DarkOnSecondary
    val darkSecondaryContainer get() = DarkSecondaryContainer
    val darkOnSecondaryContainer get() = DarkOnSecondaryContainer
    
    val darkTertiary get() = DarkTertiary
    val darkOnTertiary get() = DarkOnTertiary
    val darkTertiaryContainer get() = DarkTertiaryContainer
    val darkOnTertiaryContainer get() = DarkOnTertiaryContainer
    
    val darkBackground get() = DarkBackground
    val darkOnBackground get() = DarkOnBackground
    
    val darkSurface get() = DarkSurface
    val darkOnSurface get() = DarkOnSurface
    val darkSurfaceVariant get() = DarkSurfaceVariant
    val darkOnSurfaceVariant get() = DarkOnSurfaceVariant
    
    val darkError get() = DarkError
    val darkOnError get() = DarkOnError
    val darkErrorContainer get() = DarkErrorContainer
    val darkOnErrorContainer get() = DarkOnErrorContainer
    
    val darkOutline get() = DarkOutline
    val darkOutlineVariant get() = DarkOutlineVariant
}
