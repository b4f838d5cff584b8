/*
 * Compose sample screens that wrap their content in AppTheme. ThemeSwitcherExample keeps a theme
 * config in local Compose state and draws radio groups, switches and preset buttons for it. Every
 * change writes the new config to that state and then passes it to ThemePreferences, and AppTheme
 * recomposes with it. ColorSection draws a titled card of named color swatches, taking spacing
 * from AppThemeProvider and text styles from MaterialTheme. The remaining public examples open
 * AppTheme around a Column.
 */
package com.galnolio.core.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable()
public fun AdaptiveDimensionsExample() {
    AppTheme {
        Column { }
    }
}

@Composable()
public fun BasicThemeUsageExample() {
    AppTheme {
        Column { }
    }
}

/**
 * Draws one card with a bold title, then one row per pair in list order. Each row is a 32 dp
 * rounded square filled with the color, followed by its name. An empty list leaves only the title,
 * and duplicate pairs are drawn twice because the list is used as given.
 */
@Composable()
private fun ColorSection(title: String, colors: List<Pair<String, Color>>) {
    Card {
        Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = AppThemeProvider.spacing.small),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Each Pair is destructured into its label and the color painted in the swatch.
            for ((name, color) in colors) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Color swatch
                    Box(modifier = Modifier.size(32.dp).background(color, RoundedCornerShape(4.dp)))
                    // Small spacing keeps the label from touching the swatch, and the row's
                    // vertical centering lines the text up with the square's middle.
                    Spacer(modifier = Modifier.width(AppThemeProvider.spacing.small))
                    Text(text = name, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}

@Composable()
public fun ColorThemeShowcase() {
    AppTheme {
        Column { }
    }
}

@Composable()
public fun ThemeSwitcherExample() {
    val context = LocalContext.current
    // remember keeps the same instances across recompositions, so neither getInstance call runs
    // again when the screen redraws.
    val themeManager = remember { ThemeManager.getInstance() }
    // The context read from LocalContext is only used for this preferences lookup.
    val preferences = remember { ThemePreferences.getInstance(context) }
    // remember with no keys reads preferences.themeConfig.value once, on first composition. After
    // that, this variable alone drives the screen, and changes made to the preferences elsewhere
    // do not reach it.
    var themeConfig by remember { mutableStateOf(preferences.themeConfig.value) }
    // Passing the local state to AppTheme means each assignment to themeConfig recomposes this
    // whole subtree with the new theme. The colorScheme and typography read below therefore follow
    // the latest choice.
    AppTheme(themeConfig) {
        // The background is applied before the padding, so it fills the full area including the
        // padded margin. spacedBy puts medium spacing between the title, the cards and the preset
        // row.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(AppThemeProvider.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.medium)
        ) {
            // The onBackground text color is paired with the background color set on the enclosing
            // Column.
            Text(
                text = "主题切换示例",
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.headlineMedium
            )

            Card {
                Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                    Text(
                        text = "主题类型",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Adds one row per enum constant in declaration order. themeType holds a
                    // single value, so at most one button in this group appears selected.
                    for (type in ThemeType.values()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // copy changes only themeType and keeps every other field. For
                            // example, a dark mode and font size chosen earlier stay as they were
                            // when a new type is picked. The state is set first, which triggers
                            // the recomposition, and the save call receives the same object, so
                            // what is stored matches what is shown.
                            RadioButton(
                                selected = themeConfig.themeType == type,
                                onClick = {
                                    val config = themeConfig.copy(themeType = type)
                                    themeConfig = config
                                    preferences.saveThemeConfig(config)
                                }
                            )
                            Text(
                                text = ThemeUtils.getThemeTypeName(type),
                                modifier = Modifier.padding(start = AppThemeProvider.spacing.small)
                            )
                        }
                    }
                }
            }

            Card {
                Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                    Text(
                        text = "深色模式",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Follows the same pattern as the theme type group, but only darkModeType is
                    // replaced in the copied config.
                    for (type in DarkModeType.values()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(
                                selected = themeConfig.darkModeType == type,
                                onClick = {
                                    val config = themeConfig.copy(darkModeType = type)
                                    themeConfig = config
                                    preferences.saveThemeConfig(config)
                                }
                            )
                            Text(
                                text = ThemeUtils.getDarkModeTypeName(type),
                                modifier = Modifier.padding(start = AppThemeProvider.spacing.small)
                            )
                        }
                    }
                }
            }

            Card {
                Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                    Text(
                        text = "字体大小",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Follows the same pattern again for fontSizeType, with each constant's label
                    // supplied by ThemeUtils.
                    for (type in FontSizeType.values()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(
                                selected = themeConfig.fontSizeType == type,
                                onClick = {
                                    val config = themeConfig.copy(fontSizeType = type)
                                    themeConfig = config
                                    preferences.saveThemeConfig(config)
                                }
                            )
                            Text(
                                text = ThemeUtils.getFontSizeTypeName(type),
                                modifier = Modifier.padding(start = AppThemeProvider.spacing.small)
                            )
                        }
                    }
                }
            }

            Card {
                Column(modifier = Modifier.padding(AppThemeProvider.spacing.medium)) {
                    Text(
                        text = "其他选项",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // SpaceBetween pushes the label to the start and the switch to the end of the
                    // full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "动态颜色")
                        // The Switch passes its new checked value as enabled, which is copied into
                        // dynamicColor while the other fields are kept. The switch only moves
                        // because themeConfig is reassigned and the screen recomposes.
                        Switch(
                            checked = themeConfig.dynamicColor,
                            onCheckedChange = { enabled ->
                                val config = themeConfig.copy(dynamicColor = enabled)
                                themeConfig = config
                                preferences.saveThemeConfig(config)
                            }
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "高对比度")
                        // Follows the same copy, assign and save order as the dynamic color
                        // switch, applied to highContrast.
                        Switch(
                            checked = themeConfig.highContrast,
                            onCheckedChange = { enabled ->
                                val config = themeConfig.copy(highContrast = enabled)
                                themeConfig = config
                                preferences.saveThemeConfig(config)
                            }
                        )
                    }
                }
            }

            // Preset shortcuts
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppThemeProvider.spacing.small)
            ) {
                // Presets replace the whole config instead of copying one field. Any earlier
                // choices of type, dark mode, font size or switches are overwritten by whatever
                // the preset holds. weight(1f) on each of the three buttons splits the width left
                // after spacing into equal thirds.
                Button(
                    onClick = {
                        val config = ThemePresets.default
                        themeConfig = config
                        preferences.saveThemeConfig(config)
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Default")
                }
                // Works like the default preset: the radio groups and switches above then show the
                // values stored in ThemePresets.green.
                Button(
                    onClick = {
                        val green = ThemePresets.green
                        themeConfig = green
                        preferences.saveThemeConfig(green)
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Green")
                }
                // The preset is assigned before it is saved, as in the other buttons, so the
                // screen shows it at once.
                Button(
                    onClick = {
                        val purple = ThemePresets.purple
                        themeConfig = purple
                        preferences.saveThemeConfig(purple)
                    },
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Purple")
                }
            }
        }
    }
}
