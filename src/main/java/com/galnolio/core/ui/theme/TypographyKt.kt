/*
 * Builds three Material 3 Typography sets from BaseTextStyles: the default set uses the base
 * styles as they are, while the compact and relaxed sets copy each style and replace only fontSize
 * and lineHeight, so all other attributes stay those of the base. Size pairs come from FontSizes
 * and LineHeights along the order displayLarge, displayMedium, display, headlineLarge,
 * headlineMedium, headline, titleLarge, titleMedium, title, bodyLarge, body, small, extraSmall.
 * The compact set moves each display, headline, title and body role one entry later, so titleLarge
 * takes titleMedium, and labelSmall gets a literal 9 sp on 12 sp.
 */
@file:JvmName("TypographyKt")

package com.galnolio.core.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.unit.sp

/**
 * Every role takes the same-named BaseTextStyles entry with nothing overridden, unlike the other
 * two sets.
 */
val defaultTypography = Typography(
    displayLarge = BaseTextStyles.displayLarge,
    displayMedium = BaseTextStyles.displayMedium,
    displaySmall = BaseTextStyles.displaySmall,
    headlineLarge = BaseTextStyles.headlineLarge,
    headlineMedium = BaseTextStyles.headlineMedium,
    headlineSmall = BaseTextStyles.headlineSmall,
    titleLarge = BaseTextStyles.titleLarge,
    titleMedium = BaseTextStyles.titleMedium,
    titleSmall = BaseTextStyles.titleSmall,
    bodyLarge = BaseTextStyles.bodyLarge,
    bodyMedium = BaseTextStyles.bodyMedium,
    bodySmall = BaseTextStyles.bodySmall,
    labelLarge = BaseTextStyles.labelLarge,
    labelMedium = BaseTextStyles.labelMedium,
    labelSmall = BaseTextStyles.labelSmall
)

/**
 * 紧凑版字体
 */
val compactTypography = Typography(
    displayLarge = BaseTextStyles.displayLarge.copy(fontSize = FontSizes.displayMedium, lineHeight = LineHeights.displayMedium),
    displayMedium = BaseTextStyles.displayMedium.copy(fontSize = FontSizes.display, lineHeight = LineHeights.display),
    displaySmall = BaseTextStyles.displaySmall.copy(fontSize = FontSizes.headlineLarge, lineHeight = LineHeights.headlineLarge),
    headlineLarge = BaseTextStyles.headlineLarge.copy(fontSize = FontSizes.headlineMedium, lineHeight = LineHeights.headlineMedium),
    headlineMedium = BaseTextStyles.headlineMedium.copy(fontSize = FontSizes.headline, lineHeight = LineHeights.headline),
    headlineSmall = BaseTextStyles.headlineSmall.copy(fontSize = FontSizes.titleLarge, lineHeight = LineHeights.titleLarge),
    titleLarge = BaseTextStyles.titleLarge.copy(fontSize = FontSizes.titleMedium, lineHeight = LineHeights.titleMedium),
    titleMedium = BaseTextStyles.titleMedium.copy(fontSize = FontSizes.title, lineHeight = LineHeights.title),
    titleSmall = BaseTextStyles.titleSmall.copy(fontSize = FontSizes.bodyLarge, lineHeight = LineHeights.bodyLarge),
    bodyLarge = BaseTextStyles.bodyLarge.copy(fontSize = FontSizes.body, lineHeight = LineHeights.body),
    bodyMedium = BaseTextStyles.bodyMedium.copy(fontSize = FontSizes.small, lineHeight = LineHeights.small),
    bodySmall = BaseTextStyles.bodySmall.copy(fontSize = FontSizes.extraSmall, lineHeight = LineHeights.extraSmall),
    labelLarge = BaseTextStyles.labelLarge.copy(fontSize = FontSizes.small, lineHeight = LineHeights.small),
    labelMedium = BaseTextStyles.labelMedium.copy(fontSize = FontSizes.extraSmall, lineHeight = LineHeights.extraSmall),
    labelSmall = BaseTextStyles.labelSmall.copy(fontSize = 9.sp, lineHeight = 12.sp)
)


/**
 * Here the shift runs the other way: each display, headline, title and body role takes the pair
 * one entry earlier, for example bodySmall takes body and titleLarge takes headline, while
 * displayLarge, having no earlier entry, gets a literal 64 sp on 72 sp. Labels borrow from body
 * roles. In this set labelLarge and labelMedium match bodyMedium and bodySmall, and labelSmall
 * gets small. In the compact set labelLarge and labelMedium likewise match that set's bodyMedium
 * and bodySmall.
 */
val relaxedTypography = Typography(
    displayLarge = BaseTextStyles.displayLarge.copy(fontSize = 64.sp, lineHeight = 72.sp),
    displayMedium = BaseTextStyles.displayMedium.copy(fontSize = FontSizes.displayLarge, lineHeight = LineHeights.displayLarge),
    displaySmall = BaseTextStyles.displaySmall.copy(fontSize = FontSizes.displayMedium, lineHeight = LineHeights.displayMedium),
    headlineLarge = BaseTextStyles.headlineLarge.copy(fontSize = FontSizes.display, lineHeight = LineHeights.display),
    headlineMedium = BaseTextStyles.headlineMedium.copy(fontSize = FontSizes.headlineLarge, lineHeight = LineHeights.headlineLarge),
    headlineSmall = BaseTextStyles.headlineSmall.copy(fontSize = FontSizes.headlineMedium, lineHeight = LineHeights.headlineMedium),
    titleLarge = BaseTextStyles.titleLarge.copy(fontSize = FontSizes.headline, lineHeight = LineHeights.headline),
    titleMedium = BaseTextStyles.titleMedium.copy(fontSize = FontSizes.titleLarge, lineHeight = LineHeights.titleLarge),
    titleSmall = BaseTextStyles.titleSmall.copy(fontSize = FontSizes.titleMedium, lineHeight = LineHeights.titleMedium),
    bodyLarge = BaseTextStyles.bodyLarge.copy(fontSize = FontSizes.title, lineHeight = LineHeights.title),
    bodyMedium = BaseTextStyles.bodyMedium.copy(fontSize = FontSizes.bodyLarge, lineHeight = LineHeights.bodyLarge),
    bodySmall = BaseTextStyles.bodySmall.copy(fontSize = FontSizes.body, lineHeight = LineHeights.body),
    labelLarge = BaseTextStyles.labelLarge.copy(fontSize = FontSizes.bodyLarge, lineHeight = LineHeights.bodyLarge),
    labelMedium = BaseTextStyles.labelMedium.copy(fontSize = FontSizes.body, lineHeight = LineHeights.body),
    labelSmall = BaseTextStyles.labelSmall.copy(fontSize = FontSizes.small, lineHeight = LineHeights.small)
)
