/*
 * Holds preset AdaptiveDimensions that map the four screen-width bands of getSize onto existing
 * Spacing, Padding, ComponentSizes and CornerRadius tokens; a caller picks a preset and passes the
 * screen width to get one Dp.
 */
package com.galnolio.core.ui.theme

/**
 * Adaptive Sizes
 * 预定义的自适应尺寸集合
 */
object AdaptiveSizes {
    val spacing = AdaptiveDimensions(
        small = Spacing.default,
        medium = Spacing.medium,
        large = Spacing.large,
        extraLarge = Spacing.extraLarge
    )

    val padding = AdaptiveDimensions(
        small = Padding.small,
        medium = Padding.default,
        large = Padding.medium,
        extraLarge = Padding.large
    )

    /**
     * Large and extraLarge share one height, so every width from Breakpoints.medium up gets the
     * same button height.
     */
    val buttonHeight = AdaptiveDimensions(
        small = ComponentSizes.buttonHeightMedium,
        medium = ComponentSizes.buttonHeightLarge,
        large = ComponentSizes.buttonHeightExtraLarge,
        extraLarge = ComponentSizes.buttonHeightExtraLarge
    )

    /**
     * Same plateau as buttonHeight: icons stop growing from Breakpoints.medium up.
     */
    val iconSize = AdaptiveDimensions(
        small = ComponentSizes.iconSizeMedium,
        medium = ComponentSizes.iconSizeLarge,
        large = ComponentSizes.iconSizeExtraLarge,
        extraLarge = ComponentSizes.iconSizeExtraLarge
    )

    val cornerRadius = AdaptiveDimensions(
        small = CornerRadius.default,
        medium = CornerRadius.medium,
        large = CornerRadius.large,
        extraLarge = CornerRadius.extraLarge
    )
}
