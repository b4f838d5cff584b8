/*
 * Colour presets for Material 3 text fields, named after the TextFieldStyle values. Each function
 * passes a few overrides to TextFieldDefaults.colors, and every parameter it leaves out falls back
 * to the library's theme-derived default. The functions must be called inside composition because
 * TextFieldDefaults.colors and MaterialTheme.colorScheme are composable reads, so results follow
 * the current theme except where a fixed Color is used. The tinted presets (primary, success,
 * warning, info, error) share one alpha ladder: container 0.05 focused and 0.02 unfocused,
 * indicator 0.5 unfocused, placeholder 0.7 unfocused.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object TextFieldStyles {
    /**
     * Only cursor, indicator and placeholder colours change, while container and text keep the
     * library defaults. The error overrides take effect when the field's isError flag is set.
     */
    @Composable
    fun default() = TextFieldDefaults.colors(
        // 内容颜色
        cursorColor = MaterialTheme.colorScheme.primary,
        errorCursorColor = MaterialTheme.colorScheme.error,

        // 指示器颜色
        focusedIndicatorColor = MaterialTheme.colorScheme.primary,
        unfocusedIndicatorColor = MaterialTheme.colorScheme.outline,
        errorIndicatorColor = MaterialTheme.colorScheme.error,

        // 占位符颜色
        focusedPlaceholderColor = MaterialTheme.colorScheme.primary,
        unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
        errorPlaceholderColor = MaterialTheme.colorScheme.error
    )

    /**
     * Tints the field with the theme's primary colour. No error colours are passed, so with
     * isError set the library's default error colours show instead; the same holds for every
     * preset below except error().
     */
    @Composable
    fun primary(): TextFieldColors {
        val colors = MaterialTheme.colorScheme.primary

        // copy(alpha) replaces the alpha rather than scaling it, so 0.05f gives a 5%-opaque wash
        // of the primary colour whatever alpha it started with.
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = colors.copy(alpha = 0.05f),
            unfocusedContainerColor = colors.copy(alpha = 0.02f),

            // 内容颜色
            cursorColor = colors,

            // 指示器颜色
            focusedIndicatorColor = colors,
            unfocusedIndicatorColor = colors.copy(alpha = 0.5f),


            // 占位符颜色
            focusedPlaceholderColor = colors,
            unfocusedPlaceholderColor = colors.copy(alpha = 0.7f),
        )
    }

    /**
     * Same ladder as primary, but on a fixed colour constant, so it looks the same in light and
     * dark themes.
     */
    @Composable
    fun success(): TextFieldColors {
        val successColor = Color(0xFF4CAF50)
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = successColor.copy(alpha = 0.05f),
            unfocusedContainerColor = successColor.copy(alpha = 0.02f),

            // 内容颜色
            cursorColor = successColor,

            // 指示器颜色
            focusedIndicatorColor = successColor,
            unfocusedIndicatorColor = successColor.copy(alpha = 0.5f),

            // 占位符颜色
            focusedPlaceholderColor = successColor,
            unfocusedPlaceholderColor = successColor.copy(alpha = 0.7f),
        )
    }

    /**
     * Same pattern as success, with its own fixed colour.
     */
    @Composable
    fun warning(): TextFieldColors {
        val warningColor = Color(0xFFFF9800)
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = warningColor.copy(alpha = 0.05f),
            unfocusedContainerColor = warningColor.copy(alpha = 0.02f),

            // 内容颜色
            cursorColor = warningColor,

            // 指示器颜色
            focusedIndicatorColor = warningColor,
            unfocusedIndicatorColor = warningColor.copy(alpha = 0.5f),

            // 占位符颜色
            focusedPlaceholderColor = warningColor,
            unfocusedPlaceholderColor = warningColor.copy(alpha = 0.7f),
        )
    }


    /**
     * Unlike the other tinted presets, it also sets the error cursor, indicator and placeholder
     * colours, so the field looks the same whether or not isError is set.
     */
    @Composable
    fun error(): TextFieldColors {
        val errorColor = MaterialTheme.colorScheme.error
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = MaterialTheme.colorScheme.error.copy(alpha = 0.05f),
            unfocusedContainerColor = MaterialTheme.colorScheme.error.copy(alpha = 0.02f),

            // 内容颜色
            cursorColor = MaterialTheme.colorScheme.error,
            errorCursorColor = MaterialTheme.colorScheme.error,

            // 指示器颜色
            focusedIndicatorColor = errorColor,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.error.copy(alpha = 0.5f),
            errorIndicatorColor = MaterialTheme.colorScheme.error,

            // 占位符颜色
            focusedPlaceholderColor = MaterialTheme.colorScheme.error,
            unfocusedPlaceholderColor = MaterialTheme.colorScheme.error.copy(alpha = 0.7f),
            errorPlaceholderColor = MaterialTheme.colorScheme.error,
        )
    }

    /**
     * Same pattern as success, with its own fixed colour.
     */
    @Composable
    fun info(): TextFieldColors {
        val infoColor = Color(0xFF2196F3)
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = infoColor.copy(alpha = 0.05f),
            unfocusedContainerColor = infoColor.copy(alpha = 0.02f),

            // 内容颜色
            cursorColor = infoColor,

            // 指示器颜色
            focusedIndicatorColor = infoColor,
            unfocusedIndicatorColor = infoColor.copy(alpha = 0.5f),

            // 占位符颜色
            focusedPlaceholderColor = infoColor,
            unfocusedPlaceholderColor = infoColor.copy(alpha = 0.7f),
        )
    }

    /**
     * Fixed black container and white content, independent of the theme. It is the only preset
     * here that overrides text colours, which keeps the text readable on the near-opaque black.
     */
    @Composable
    fun dark(): TextFieldColors {
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = Color.Black.copy(alpha = 0.8f),
            unfocusedContainerColor = Color.Black.copy(alpha = 0.6f),

            // 内容颜色
            focusedTextColor = Color.White,
            unfocusedTextColor = Color.White.copy(alpha = 0.9f),
            cursorColor = Color.White,

            // 指示器颜色
            focusedIndicatorColor = Color.White,
            unfocusedIndicatorColor = Color.White.copy(alpha = 0.5f),

            // 占位符颜色
            focusedPlaceholderColor = Color.White,
            unfocusedPlaceholderColor = Color.White.copy(alpha = 0.7f),
        )
    }


    /**
     * No container fill, so the parent background shows through. Only the focused state uses
     * primary; the unfocused line is the theme outline at 30% alpha.
     */
    @Composable
    fun transparent(): TextFieldColors {
        val colors = MaterialTheme.colorScheme.primary
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,

            // 内容颜色
            cursorColor = colors,

            // 指示器颜色
            focusedIndicatorColor = colors,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),


            // 占位符颜色
            focusedPlaceholderColor = colors,
            unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
        )
    }


    /**
     * Relies on the container alone: both indicators are transparent, so no underline is drawn,
     * and the surfaceVariant fill drops to 70% alpha when unfocused.
     */
    @Composable
    fun filled(): TextFieldColors {
        val colors = MaterialTheme.colorScheme.primary
        return TextFieldDefaults.colors(
            // 容器颜色
            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f),

            // 内容颜色
            cursorColor = colors,

            // 指示器颜色
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,


            // 占位符颜色
            focusedPlaceholderColor = colors,
            unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

}
