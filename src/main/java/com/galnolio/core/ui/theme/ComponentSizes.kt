/*
 * Fixed dp sizes for components, where many entries alias an earlier entry instead of a literal,
 * so changing a base value moves every size chained to it. Aliases may only point upward, because
 * object properties initialise in declaration order.
 */
package com.galnolio.core.ui.theme

import androidx.compose.ui.unit.dp

// 组件尺寸规范
object ComponentSizes {
    // 按钮尺寸
    val ButtonHeightSmall = 32.dp
    val buttonHeightMedium = 40.dp
    val buttonHeightLarge = 48.dp
    val buttonHeightExtraLarge = 56.dp

    // 输入框尺寸
    val TextFieldHeightSmall = buttonHeightMedium
    /**
     * Resolves to 48dp, which is reused by iconSizeExtraLarge and, through it, by the medium
     * avatar, the small list item and the tab.
     */
    val TextFieldHeightMedium = buttonHeightLarge
    val TextFieldHeightLarge = buttonHeightExtraLarge

    // 图标尺寸
    val IconSizeSmall = 16.dp
    val iconSizeMedium = 24.dp
    /**
     * iconSizeLarge is ButtonHeightSmall, 32dp; iconSizeExtraLarge resolves to 48dp.
     */
    val iconSizeLarge = ButtonHeightSmall
    val iconSizeExtraLarge = TextFieldHeightMedium

    // 头像尺寸
    val AvatarSizeSmall = iconSizeLarge
    val AvatarSizeMedium = iconSizeExtraLarge
    val AvatarSizeLarge = 64.dp
    val AvatarSizeExtraLarge = 96.dp

    // 卡片尺寸
    val CardMinHeight = 72.dp
    val CardMediumHeight = 120.dp
    val CardLargeHeight = 200.dp

    // 列表项尺寸
    val ListItemHeightSmall = AvatarSizeMedium
    /**
     * Resolves to 56dp; the toolbar, bottom navigation and large tab heights all chain from it.
     */
    val ListItemHeightMedium = TextFieldHeightLarge
    val ListItemHeightLarge = CardMinHeight
    val ListItemHeightExtraLarge = 88.dp

    // 顶部栏尺寸
    val toolbarHeight = ListItemHeightMedium
    val ToolbarHeightLarge = AvatarSizeLarge

    // 底部导航栏尺寸
    val BottomNavigationHeight = toolbarHeight
    val BottomNavigationHeightLarge = ToolbarHeightLarge

    // 标签页尺寸
    val TabHeight = ListItemHeightSmall
    /**
     * Resolves to 56dp through toolbarHeight.
     */
    val TabHeightLarge = BottomNavigationHeight

    // 分割线尺寸
    val DividerThickness = 1.dp
    val DividerThicknessBold = 2.dp
}
