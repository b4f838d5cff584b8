package com.galnolio.core.ui.theme

import androidx.compose.ui.graphics.Color

object GreenThemeColors {

    /**
     * Hex literals are ARGB; the leading FF makes every shade fully opaque.
     */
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

    val LightPrimary = Green500
    /**
     * Color.White flows through aliases into LightOnSecondary, LightOnTertiary, LightBackground,
     * LightSurface, LightOnError and DarkOnError, so changing it changes all of them.
     */
    val LightOnPrimary = Color.White
    val LightPrimaryContainer = Green100
    val LightOnPrimaryContainer = Green900

    val LightSecondary = SecondaryColors.Teal500
    val LightOnSecondary = LightOnPrimary
    val LightSecondaryContainer = SecondaryColors.Teal100
    val LightOnSecondaryContainer = SecondaryColors.Teal900

    val LightTertiary = AccentColors.Orange500
    val LightOnTertiary = LightOnSecondary
    val LightTertiaryContainer = AccentColors.Orange100
    val LightOnTertiaryContainer = AccentColors.Orange900

    /**
     * Aliased to LightOnTertiary, so the background is white only while that chain resolves to
     * Color.White.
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

    val DarkPrimary = Green200
    /**
     * Dark on-colors reuse the light container pair: Green900 on the Green200 primary, and
     * Green100 on the Green700 container.
     */
    val DarkOnPrimary = LightOnPrimaryContainer
    val DarkPrimaryContainer = Green700
    val DarkOnPrimaryContainer = LightPrimaryContainer

    val DarkSecondary = SecondaryColors.Teal200
    val DarkOnSecondary = SecondaryColors.Teal900
    val DarkSecondaryContainer = SecondaryColors.Teal700
    val DarkOnSecondaryContainer = SecondaryColors.Teal100

    val DarkTertiary = AccentColors.Orange200
    val DarkOnTertiary = AccentColors.Orange900
    val DarkTertiaryContainer = AccentColors.Orange700
    val DarkOnTertiaryContainer = AccentColors.Orange100

    val DarkBackground = Color(0xFF121212)
    val DarkOnBackground = NeutralColors.Gray100
    val DarkSurface = Color(0xFF1E1E1E)
    val DarkOnSurface = NeutralColors.Gray100
    val DarkSurfaceVariant = NeutralColors.Gray800
    val DarkOnSurfaceVariant = NeutralColors.Gray300

    val DarkError = SemanticColors.Error500
    /**
     * Shares the light theme's white, so error text stays white in both themes.
     */
    val DarkOnError = LightOnError
    val DarkErrorContainer = SemanticColors.Error700
    val DarkOnErrorContainer = SemanticColors.Error50

    val DarkOutline = NeutralColors.Gray600
    val DarkOutlineVariant = NeutralColors.Gray700
}
