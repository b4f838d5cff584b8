/*
 * Defines one Compose TextStyle for each display, headline, title, body and label role, each in
 * three sizes, built from the shared FontSizes, LetterSpacings and LineHeights tokens. Each style
 * reads its font size and its line height from the same token key, so a size change in one table
 * should be matched in the other. Display, headline and body styles use Normal weight, while title
 * and label styles use SemiBold. No colour or font family is set here.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// 基础文本样式
object BaseTextStyles {
    /**
     * Only displayLarge uses tight letter spacing; the other display and headline styles use
     * normal.
     */
    val displayLarge = TextStyle(
        fontSize = FontSizes.displayLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.tight,
        lineHeight = LineHeights.displayLarge
    )

    val displayMedium = TextStyle(
        fontSize = FontSizes.displayMedium,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.displayMedium
    )

    /**
     * The smallest display style reads the unsuffixed display tokens rather than a displaySmall
     * key.
     */
    val displaySmall = TextStyle(
        fontSize = FontSizes.display,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.display
    )

    /**
     * The headline group mirrors the display group: Normal weight with normal spacing throughout.
     */
    val headlineLarge = TextStyle(
        fontSize = FontSizes.headlineLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headlineLarge
    )

    val headlineMedium = TextStyle(
        fontSize = FontSizes.headlineMedium,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headlineMedium
    )

    /**
     * Like displaySmall, this reads the unsuffixed headline tokens.
     */
    val headlineSmall = TextStyle(
        fontSize = FontSizes.headline,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headline
    )

    /**
     * Title styles switch to SemiBold, and titleLarge is the only title style that keeps normal
     * spacing.
     */
    val titleLarge = TextStyle(
        fontSize = FontSizes.titleLarge,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.titleLarge
    )

    /**
     * From titleMedium down, title styles widen to relaxed spacing.
     */
    val titleMedium = TextStyle(
        fontSize = FontSizes.titleMedium,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.titleMedium
    )

    /**
     * Reads the unsuffixed title tokens and has the same spacing and weight as titleMedium.
     */
    val titleSmall = TextStyle(
        fontSize = FontSizes.title,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.title
    )

    /**
     * bodyLarge uses wide spacing, while bodyMedium and bodySmall use relaxed.
     */
    val bodyLarge = TextStyle(
        fontSize = FontSizes.bodyLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.bodyLarge
    )

    /**
     * Reads the unsuffixed body tokens, which labelLarge also reads.
     */
    val bodyMedium = TextStyle(
        fontSize = FontSizes.body,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.body
    )

    /**
     * Reads the small tokens, the smallest body size.
     */
    val bodySmall = TextStyle(
        fontSize = FontSizes.small,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.small
    )

    /**
     * labelLarge matches bodyMedium in size, spacing and line height; only the weight differs.
     */
    val labelLarge = TextStyle(
        fontSize = FontSizes.body,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.body
    )

    /**
     * labelMedium shares bodySmall's size and line height but uses wide spacing.
     */
    val labelMedium = TextStyle(
        fontSize = FontSizes.small,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.small
    )

    /**
     * The smallest style and the only one that reads the extraSmall tokens; its spacing stays
     * wide, like labelMedium.
     */
    val labelSmall = TextStyle(
        fontSize = FontSizes.extraSmall,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.extraSmall
    )
}
