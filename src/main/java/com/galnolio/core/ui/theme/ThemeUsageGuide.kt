/*
 * Shows several ways of wrapping composable content in AppTheme, using a private placeholder
 * composable as the themed content. Three examples call AppTheme with only a content lambda. One
 * passes a preset and an explicit ThemeConfig. The last builds a settings screen whose buttons
 * pass choices to a ThemeManager instance obtained through getInstance. In that screen each button
 * handler calls exactly one of the manager's three update methods with a single enum value. Every
 * MaterialTheme read sits inside the AppTheme lambda, so it resolves against any composition
 * locals AppTheme provides.
 */
package com.galnolio.core.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * Placeholder content shared by every example; it is private, so it only marks where real UI goes
 * inside each themed block.
 */
@Composable
private fun YourContent() {
    Text("这里是你的UI内容")
}

// ========== 示例：最简单的用法 ==========
@Composable
fun SimpleThemeUsage() {
    // AppTheme receives only the content lambda, so this relies entirely on what AppTheme does
    // when no configuration is passed.
    AppTheme {
        YourContent()
    }
}

// ========== 示例：通过AppThemeProvider读取主题 ==========
@Composable
fun ThemeProviderUsage() {
    // The body is the same as SimpleThemeUsage: the placeholder wrapped in AppTheme with no
    // arguments.
    AppTheme {
        YourContent()
    }
}

// ========== 示例：自适应大小 ==========
@Composable
fun AdaptiveSizeUsage() {
    // The body is the same as SimpleThemeUsage: the placeholder wrapped in AppTheme with no
    // arguments.
    AppTheme {
        YourContent()
    }
}

// ========== 示例：使用预设主题和自定义主题配置 ==========
/**
 * 第一个使用绿色预设主题，
 * 第二个使用紫色主题 + 深色模式 + 宽松字体
 */
@Composable
fun CustomThemeUsage() {
    // 绿色预设主题
    AppTheme(ThemePresets.green) {
        // Each AppTheme call themes only its own lambda, so the two placeholders are emitted one
        // after the other into the caller's layout, each under its own configuration.
        YourContent()
    }

    // 紫色主题 + 深色模式 + 宽松字体
    AppTheme(ThemeConfig(ThemeType.PURPLE, DarkModeType.DARK, FontSizeType.RELAXED)) {
        // ThemeConfig is built positionally here in the order theme type, dark-mode type,
        // font-size type.
        YourContent()
    }
}

// ========== 示例：动态切换主题类型、深色模式和字体大小 ==========
@Composable
fun DynamicThemeSwitching() {
    // remember keeps the same manager reference across recompositions, so getInstance runs only
    // when this call site first enters the composition.
    val manager = remember { ThemeManager.getInstance() }

    // 观察主题配置变化
    val themeConfig by manager.themeConfig.collectAsState()

    AppTheme {
        // background comes before padding in the modifier chain, so the colour fills the whole
        // list area while the items are inset by the medium spacing. spacedBy puts that same
        // spacing between the four items: the header and the three cards.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(AppThemeProvider.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.medium)
        ) {
            item {
                Text(
                    text = "主题设置",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
            }

            // 主题类型
            item {
                // Each card follows the same pattern: a title, then a full-width row of three
                // buttons, each sending one enum value to the manager.
                Card {
                    Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                        Text(
                            text = "主题类型",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.small)
                        ) {
                            // weight(1f) on all three buttons splits the width left after the two
                            // gaps equally; for example, with a 300 dp row and an 8 dp small
                            // spacing, each button gets (300 - 16) / 3 ≈ 94.7 dp.
                            Button(
                                onClick = { manager.updateThemeType(ThemeType.DEFAULT) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("默认主题")
                            }
                            Button(
                                onClick = { manager.updateThemeType(ThemeType.GREEN) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("绿色主题")
                            }
                            Button(
                                onClick = { manager.updateThemeType(ThemeType.PURPLE) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("紫色主题")
                            }
                        }
                    }
                }
            }

            // 深色模式
            item {
                Card {
                    Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                        Text(
                            text = "深色模式",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.small)
                        ) {
                            // SYSTEM is offered beside LIGHT and DARK; the button only passes the
                            // enum to the manager and does not read the device setting itself.
                            Button(
                                onClick = { manager.updateDarkModeType(DarkModeType.LIGHT) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("浅色模式")
                            }
                            Button(
                                onClick = { manager.updateDarkModeType(DarkModeType.DARK) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("深色模式")
                            }
                            Button(
                                onClick = { manager.updateDarkModeType(DarkModeType.SYSTEM) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("跟随系统")
                            }
                        }
                    }
                }
            }

            // 字体大小
            item {
                Card {
                    Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                        Text(
                            text = "字体大小",
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.small)
                        ) {
                            // These buttons change only the font-size choice, using the same
                            // FontSizeType values that CustomThemeUsage places in a ThemeConfig.
                            Button(
                                onClick = { manager.updateFontSizeType(FontSizeType.COMPACT) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("紧凑模式")
                            }
                            Button(
                                onClick = { manager.updateFontSizeType(FontSizeType.DEFAULT) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("默认模式")
                            }
                            Button(
                                onClick = { manager.updateFontSizeType(FontSizeType.RELAXED) },
                                modifier = Modifier.weight(1f)
                            ) {
                                Text("宽松模式")
                            }
                        }
                    }
                }
            }
        }
    }
}
