package com.galnolio.core.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// 基础文本样式
object BaseTextStyles {
    /**
     * Only DisplayLarge uses tight letter spacing; the other display and headline styles use
     * normal.
     */
    val DisplayLarge = TextStyle(
        fontSize = FontSizes.displayLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.tight,
        lineHeight = LineHeights.displayLarge
    )

    val DisplayMedium = TextStyle(
        fontSize = FontSizes.displayMedium,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.displayMedium
    )

    /**
     * Small variants take the unsuffixed tokens (display, headline, title), not a separate small
     * size.
     */
    val DisplaySmall = TextStyle(
        fontSize = FontSizes.display,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.display
    )

    val HeadlineLarge = TextStyle(
        fontSize = FontSizes.headlineLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headlineLarge
    )

    val HeadlineMedium = TextStyle(
        fontSize = FontSizes.headlineMedium,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headlineMedium
    )

    val HeadlineSmall = TextStyle(
        fontSize = FontSizes.headline,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.headline
    )

    /**
     * Title and label styles are SemiBold; display, headline and body stay Normal.
     */
    val TitleLarge = TextStyle(
        fontSize = FontSizes.titleLarge,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.normal,
        lineHeight = LineHeights.titleLarge
    )

    val TitleMedium = TextStyle(
        fontSize = FontSizes.titleMedium,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.titleMedium
    )

    val TitleSmall = TextStyle(
        fontSize = FontSizes.title,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.title
    )

    /**
     * BodyLarge uses wide spacing, while BodyMedium and BodySmall use relaxed.
     */
    val BodyLarge = TextStyle(
        fontSize = FontSizes.bodyLarge,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.bodyLarge
    )

    val BodyMedium = TextStyle(
        fontSize = FontSizes.body,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.body
    )

    val BodySmall = TextStyle(
        fontSize = FontSizes.small,
        fontWeight = FontWeight.Normal,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.small
    )

    /**
     * LabelLarge matches BodyMedium in size, spacing and line height; only the weight differs.
     */
    val LabelLarge = TextStyle(
        fontSize = FontSizes.body,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.relaxed,
        lineHeight = LineHeights.body
    )

    /**
     * LabelMedium shares BodySmall's size and line height but uses wide spacing.
     */
    val LabelMedium = TextStyle(
        fontSize = FontSizes.small,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.small
    )

    val LabelSmall = TextStyle(
        fontSize = FontSizes.extraSmall,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = LetterSpacings.wide,
        lineHeight = LineHeights.extraSmall
    )
}
