/*
 * Defines the light and dark color roles of a green Material-style scheme as fixed values, drawn
 * from a private green tonal scale and the shared SecondaryColors, AccentColors, NeutralColors and
 * SemanticColors palettes. Many roles are aliases of earlier roles rather than new colors, so one
 * value can resolve through a chain of declarations. Object properties initialize in declaration
 * order, so an alias must come after the value it names.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

object GreenThemeColors {

    private val Green50 = Color(0xFFE8F5E8)
    private val Green100 = Color(0xFFC8E6C9)
    private val Green200 = Color(0xFFA5D6A7)
    private val Green300 = Color(0xFF81C784)
    private val Green400 = Color(0xFF66BB6A)
    private val Green500 = Color(0xFF4CAF50)
    private val Green600 = Color(0xFF43A047)
    private val Green700 = Color(0xFF388E3C)
    private val Green800 = Color(0xFF2E7D32)
    private val Green900 = Color(0xFF1B5E20)

    val lightPrimary = Green500
    /**
     * Color.White flows through aliases into lightOnSecondary, lightOnTertiary, lightBackground,
     * lightSurface, lightOnError and darkOnError, so changing it changes all of them.
     */
    val lightOnPrimary = Color.White
    /**
     * Light containers pair the pale 100 tone with the deep 900 tone for content on top.
     */
    val lightPrimaryContainer = Green100
    val lightOnPrimaryContainer = Green900

    val lightSecondary = SecondaryColors.Teal500
    val lightOnSecondary = lightOnPrimary
    val lightSecondaryContainer = SecondaryColors.Teal100
    val lightOnSecondaryContainer = SecondaryColors.Teal900

    val lightTertiary = AccentColors.Orange500
    val lightOnTertiary = lightOnSecondary
    val lightTertiaryContainer = AccentColors.Orange100
    val lightOnTertiaryContainer = AccentColors.Orange900

    /**
     * Aliased to lightOnTertiary, so the background is white only while that chain resolves to
     * Color.White.
     */
    val lightBackground = lightOnTertiary
    val lightOnBackground = NeutralColors.gray900
    val lightSurface = lightBackground
    val lightOnSurface = NeutralColors.gray900
    val lightSurfaceVariant = NeutralColors.gray100
    val lightOnSurfaceVariant = NeutralColors.gray700

    val lightError = SemanticColors.Error500
    /**
     * Taking the surface as on-error ties text on error fills to whatever the light surface
     * becomes.
     */
    val lightOnError = lightSurface
    val lightErrorContainer = SemanticColors.Error50
    val lightOnErrorContainer = SemanticColors.Error700

    val lightOutline = NeutralColors.gray400
    val lightOutlineVariant = NeutralColors.gray200

    /**
     * Dark roles flip the tones: 200 is the accent, 700 its container, and the light container
     * pair is reused swapped, so darkOnPrimary is Green900 and darkOnPrimaryContainer is Green100.
     */
    val darkPrimary = Green200
    val darkOnPrimary = lightOnPrimaryContainer
    val darkPrimaryContainer = Green700
    val darkOnPrimaryContainer = lightPrimaryContainer

    val darkSecondary = SecondaryColors.Teal200
    val darkOnSecondary = SecondaryColors.Teal900
    val darkSecondaryContainer = SecondaryColors.Teal700
    val darkOnSecondaryContainer = SecondaryColors.Teal100

    val darkTertiary = AccentColors.Orange200
    val darkOnTertiary = AccentColors.Orange900
    val darkTertiaryContainer = AccentColors.Orange700
    val darkOnTertiaryContainer = AccentColors.Orange100

    /**
     * Dark background and surface are literal grays outside NeutralColors, with the surface
     * slightly lighter (0x1E against 0x12 per channel).
     */
    val darkBackground = Color(0xFF121212)
    val darkOnBackground = NeutralColors.gray100
    val darkSurface = Color(0xFF1E1E1E)
    val darkOnSurface = NeutralColors.gray100
    val darkSurfaceVariant = NeutralColors.gray800
    val darkOnSurfaceVariant = NeutralColors.gray300

    /**
     * Error keeps the 500 tone in both modes, and darkOnError resolves through lightOnError and
     * lightSurface to white.
     */
    val darkError = SemanticColors.Error500
    val darkOnError = lightOnError
    val darkErrorContainer = SemanticColors.Error700
    val darkOnErrorContainer = SemanticColors.Error50

    val darkOutline = NeutralColors.gray600
    val darkOutlineVariant = NeutralColors.gray700
}
