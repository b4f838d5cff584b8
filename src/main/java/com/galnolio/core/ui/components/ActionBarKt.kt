/*
 * Draws a toolbar whose title is laid over a row of navigation and action buttons, plus a
 * back-button variant and a plain status-bar-aware top bar. ActionBar splits the actions list at
 * maxVisibleActions: the front part becomes icon buttons and the rest, together with
 * overflowItems, goes into a dropdown menu. The navigation area and the action row report their
 * pixel widths into state, and the title layer uses the wider of the two as padding on both sides
 * so a centred title stays centred. BackActionBar only fills in the back icon and its own defaults
 * before delegating to ActionBar.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galnolio.core.ui.theme.ComponentSizes

import kotlin.math.max

import com.galnolio.core.ui.components.icons.MenuIcons
import com.galnolio.core.ui.components.icons.NavigationIcons

/** 标题栏：可选左侧导航图标 + 标题，右侧最多显示 maxVisibleActions 个图标按钮，其余收入更多选项菜单 */
@Composable
fun ActionBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: ImageVector? = null,
    navigationIconIso: Painter? = null,
    onNavigationClick: (() -> Unit)? = null,
    actions: List<ActionItem> = emptyList(),
    overflowItems: List<OverflowMenuItem> = emptyList(),
    maxVisibleActions: Int = 3,
    backgroundColor: Color = MaterialTheme.colorScheme.primary,
    contentColor: Color = MaterialTheme.colorScheme.onPrimary,
    elevation: Dp = 4.dp,
    titleAlignment: TitleAlignment = TitleAlignment.Start,
    addStatusBarInset: Boolean = true,
) {
    // Remembered across recompositions, so the dropdown stays open until an item is chosen or the
    // menu is dismissed.
    var showOverflowMenu by remember { mutableStateOf(false) }
    // The status bar inset is read only when requested; otherwise 0.dp is used, so the Spacer
    // below adds no height.
    val statusBarTop = if (addStatusBarInset) {
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    } else {
        0.dp
    }
    val density = LocalDensity.current
    // Both widths start at 0 and are filled in by onSizeChanged after layout, so on the first
    // frame the title has no side inset; the state writes then trigger a recomposition that
    // applies it.
    var navigationWidthPx by remember { mutableStateOf(0) }
    var actionsWidthPx by remember { mutableStateOf(0) }

    // take and drop use the same count, so every action lands in exactly one place, e.g. 5 actions
    // with maxVisibleActions 3 give 3 buttons and 2 menu entries; a negative count makes both
    // calls throw IllegalArgumentException.
    val visibleActions = actions.take(maxVisibleActions)
    val overflowFromActions = actions.drop(maxVisibleActions)

    Column {
        if (addStatusBarInset) {
            Spacer(modifier = Modifier.height(statusBarTop))
        }
        // The children below are stacked in order (background, then button row, then title), so
        // the title is drawn over the row. The shadow is dropped when the background is
        // Color.Transparent.
        Box(
            modifier = modifier
                .shadow(elevation = if (backgroundColor == Color.Transparent) 0.dp else elevation)
                .fillMaxWidth(1f)
                .height(ComponentSizes.toolbarHeight)
                .padding(horizontal = 0.dp),
        ) {
            // 背景层
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
                    .padding(0.dp),
            ) {}

            // The weighted empty Box in the middle pushes the action row to the end edge, so the
            // Row only decides where buttons sit, not where the title sits.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(ComponentSizes.toolbarHeight),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 左侧导航区，测量实际宽度用于标题两侧对称留白
                Box(
                    modifier = Modifier.onSizeChanged { size -> navigationWidthPx = size.width },
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // Each navigation icon is drawn only when onNavigationClick is non-null, so an
                    // icon passed without a handler takes no width and the measured navigation
                    // width stays 0.
                    if (navigationIcon != null && onNavigationClick != null) {
                        IconButton(onClick = onNavigationClick) {
                            Icon(
                                imageVector = navigationIcon,
                                contentDescription = "Navigation",
                                modifier = Modifier.size(32.dp),
                                tint = contentColor,
                            )
                        }
                    }
                    if (navigationIconIso != null && onNavigationClick != null) {
                        IconButton(onClick = onNavigationClick) {
                            Icon(
                                painter = navigationIconIso,
                                contentDescription = "Navigation",
                                modifier = Modifier.size(32.dp),
                                tint = contentColor,
                            )
                        }
                    }
                }

                // 中间区域：填充剩余宽度
                Box(modifier = Modifier.weight(1f))

                // 右侧按钮区，测量实际宽度
                Row(
                    modifier = Modifier.onSizeChanged { size -> actionsWidthPx = size.width },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Icons get the content tint and drop to alpha 0.38 when disabled; drawable
                    // images are drawn untinted, so they do not show the disabled state.
                    visibleActions.forEach { item ->
                        IconButton(
                            onClick = item.onClick,
                            enabled = item.enabled,
                        ) {
                            // icon wins over image when both are set; with neither, the IconButton
                            // is still laid out and clickable but shows nothing.
                            when {
                                item.icon != null -> Icon(
                                    imageVector = item.icon,
                                    contentDescription = item.contentDescription,
                                    tint = if (item.enabled) contentColor else contentColor.copy(alpha = 0.38f),
                                )
                                item.image != null -> Image(
                                    painter = painterResource(item.image),
                                    contentDescription = item.contentDescription,
                                )
                                else -> {}
                            }
                        }
                    }

                    // 更多选项菜单：超出 maxVisibleActions 的 actions 与 overflowItems
                    if (overflowFromActions.isNotEmpty() || overflowItems.isNotEmpty()) {
                        // This Box wraps both the button and the DropdownMenu so the menu is
                        // anchored to the more-options button.
                        Box {
                            IconButton(
                                onClick = { showOverflowMenu = true },
                            ) {
                                Icon(
                                    imageVector = MenuIcons.moreOptions(),
                                    contentDescription = "更多选项",
                                    tint = contentColor,
                                )
                            }

                            DropdownMenu(
                                expanded = showOverflowMenu,
                                onDismissRequest = { showOverflowMenu = false },
                            ) {
                                // Overflowed actions reuse contentDescription as their visible
                                // label and keep the same icon precedence as the visible buttons.
                                overflowFromActions.forEach { item ->
                                    DropdownMenuItem(
                                        text = { Text(text = item.contentDescription) },
                                        onClick = {
                                            item.onClick()
                                            showOverflowMenu = false
                                        },
                                        leadingIcon = {
                                            when {
                                                item.icon != null -> Icon(
                                                    imageVector = item.icon,
                                                    contentDescription = item.contentDescription,
                                                    tint = if (item.enabled) contentColor else contentColor.copy(alpha = 0.38f),
                                                )
                                                item.image != null -> Image(
                                                    painter = painterResource(item.image),
                                                    contentDescription = item.contentDescription,
                                                )
                                                else -> {}
                                            }
                                        },
                                        enabled = item.enabled,
                                    )
                                }
                                // A divider appears only when both groups have entries, e.g. 4
                                // actions with max 3 plus any overflowItems; with just one group
                                // the menu has no separator.
                                if (overflowFromActions.isNotEmpty() && overflowItems.isNotEmpty()) {
                                    HorizontalDivider()
                                }
                                // Unlike overflowed actions, these entries use their own text
                                // label and a leading icon only when leadingIcon is non-null.
                                overflowItems.forEach { item ->
                                    DropdownMenuItem(
                                        text = { Text(text = item.text) },
                                        onClick = {
                                            item.onClick()
                                            showOverflowMenu = false
                                        },
                                        leadingIcon = item.leadingIcon?.let { {
                                            // The leading icon takes no explicit tint and has no
                                            // content description, since the text beside it
                                            // already names the item.
                                            Icon(
                                                imageVector = it,
                                                contentDescription = null,
                                            )
                                        } },
                                        enabled = item.enabled,
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // 标题层：两侧留出与左右区域中较宽者相同的边距
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = with(density) { max(navigationWidthPx, actionsWidthPx).toDp() }),
                contentAlignment = when (titleAlignment) {
                    // Box alignment and textAlign are chosen from the same TitleAlignment, so the
                    // text's position and its in-line alignment agree.
                    TitleAlignment.Start -> Alignment.CenterStart
                    TitleAlignment.Center -> Alignment.Center
                    TitleAlignment.End -> Alignment.CenterEnd
                },
            ) {
                // Keeps titleLarge's other properties but forces the font size to 16.sp.
                val titleStyle = MaterialTheme.typography.titleLarge.copy(
                    fontSize = 16.sp
                )

                // A long title is cut to one line with an ellipsis inside the padded area, so it
                // never runs under the buttons.
                Text(
                    text = title,
                    style = titleStyle,
                    color = contentColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = when (titleAlignment) {
                        TitleAlignment.Start -> TextAlign.Start
                        TitleAlignment.Center -> TextAlign.Center
                        TitleAlignment.End -> TextAlign.End
                    },
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/** 带返回键的标题栏 */
@Composable
fun BackActionBar(
    title: String,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    actions: List<ActionItem> = emptyList(),
    overflowItems: List<OverflowMenuItem> = emptyList(),
    maxVisibleActions: Int = 3,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = MaterialTheme.colorScheme.onSurface,
    titleAlignment: TitleAlignment = TitleAlignment.Start,
    addStatusBarInset: Boolean = false,
) {
    // Defaults differ from ActionBar: surface colours and no status bar inset, with elevation left
    // at ActionBar's default.
    val backIcon = NavigationIcons.back()
    // Only navigationIcon is filled in, never navigationIconIso, so the back button is drawn from
    // an ImageVector.
    ActionBar(
        title = title,
        modifier = modifier,
        navigationIcon = backIcon,
        onNavigationClick = onBackClick,
        actions = actions,
        overflowItems = overflowItems,
        maxVisibleActions = maxVisibleActions,
        backgroundColor = containerColor,
        contentColor = contentColor,
        titleAlignment = titleAlignment,
        addStatusBarInset = addStatusBarInset,
    )
}

/** 标题栏预览 */
@Preview
@Composable
fun ActionBarPreview() {
    // The preview actions have neither icon nor image, so their three buttons render empty; with
    // exactly three actions and a max of 3, the menu holds only the two overflowItems and no
    // divider.
    MaterialTheme {
        // Relies on ActionBar's default status bar inset, which adds whatever top inset the
        // preview environment reports.
        ActionBar(
            title = "标题",
            actions = listOf(
                ActionItem(onClick = { /* 执行分享操作 */ }, contentDescription = "分享"),
                ActionItem(onClick = { /* 执行编辑操作 */ }, contentDescription = "编辑"),
                ActionItem(onClick = { /* 执行删除操作 */ }, contentDescription = "删除")
            ),
            overflowItems = listOf(
                OverflowMenuItem(text = "编辑", onClick = {}),
                OverflowMenuItem(text = "删除", onClick = {})
            )
        )
    }
}

/**
 * Same data as the ActionBar preview, but the back button adds a navigation width, so the title is
 * inset on both sides by the wider action row.
 */
@Preview
@Composable
fun BackActionBarPreview() {
    MaterialTheme {
        BackActionBar(
            title = "详情",
            onBackClick = { /* 处理返回操作 */ },
            actions = listOf(
                ActionItem(onClick = { /* 执行分享操作 */ }, contentDescription = "分享"),
                ActionItem(onClick = { /* 执行编辑操作 */ }, contentDescription = "编辑"),
                ActionItem(onClick = { /* 执行删除操作 */ }, contentDescription = "删除")
            ),
            overflowItems = listOf(
                OverflowMenuItem(text = "编辑", onClick = {}),
                OverflowMenuItem(text = "删除", onClick = {})
            )
        )
    }
}

/** 顶部栏：先留出状态栏高度，再以工具栏高度居中放置内容 */
@Composable
fun TopBar(
    content: @Composable () -> Unit,
) {
    // The inset is always applied here, unlike ActionBar where it is optional.
    val statusTop = run {
        val p = WindowInsets.statusBars.asPaddingValues()
        p.calculateTopPadding()
    }
    // The status bar space sits above the toolbar-height box, so the total height is inset plus
    // toolbar height.
    Column {
        Spacer(modifier = Modifier.height(statusTop))
        // The box has a fixed height but no width modifier, so it only grows as wide as the
        // content; centring is within that size.
        Box(modifier = Modifier.height(ComponentSizes.toolbarHeight), contentAlignment = Alignment.Center) {
            content()
        }
    }
}
