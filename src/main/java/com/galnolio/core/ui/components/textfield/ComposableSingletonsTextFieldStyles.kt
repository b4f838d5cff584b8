/*
 * Renders one screen that shows the `StyledTextField` variants, all bound to a single piece of
 * remembered text. The fields change one setting at a time and leave the rest at their defaults:
 * first `style`, then `size` in a row, then `shape`. All fields read and write the same
 * `showcaseText` state, so typing into any field changes every field together and makes the styles
 * easy to compare on identical content.
 */
package com.galnolio.core.ui.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Component fragments for composable singletons text field styles.
 */
object ComposableSingletonsTextFieldStyles {

    /**
     * Fills the screen with 16dp padding, and the column places 16dp between children.
     */
    internal val styleShowcaseContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Declared inside the `Column` content, so `remember` keeps the value across
            // recompositions of that scope; it starts as a non-empty literal, so every field opens
            // already filled.
            var showcaseText by remember { mutableStateOf("\u793a\u4f8b\u6587\u672c") }
            // Heading in bold `headlineSmall`.
            Text(
                text = "\u8f93\u5165\u6846\u6837\u5f0f\u793a\u4f8b",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall
            )
            // Every field passes the same lambda that writes `showcaseText`, so editing one
            // triggers a recomposition that updates all of them.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u9ed8\u8ba4\u6837\u5f0f",
                style = TextFieldStyle.Default
            )
            // Only `style` differs from the field above: `Primary` instead of `Default`.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u4e3b\u8981\u6837\u5f0f",
                style = TextFieldStyle.Primary
            )
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u6210\u529f\u6837\u5f0f",
                style = TextFieldStyle.Success
            )
            // `Warning` style, same shared value and handler.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u8b66\u544a\u6837\u5f0f",
                style = TextFieldStyle.Warning
            )
            // Last of the five style variants, using `TextFieldStyle.Error`.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u9519\u8bef\u6837\u5f0f",
                style = TextFieldStyle.Error
            )
            // Row width is split equally among three fields by `weight(1f)` after the two 8dp
            // gaps; for a 360dp row each field gets (360 − 16) / 3 ≈ 114.7dp. `weight` comes from
            // `RowScope`, so these modifiers only work inside this `Row`.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Varies `size` only; the style is left at its default.
                StyledTextField(
                    value = showcaseText,
                    onValueChange = { showcaseText = it },
                    modifier = Modifier.weight(1f),
                    label = "\u5c0f",
                    size = TextFieldSize.Small
                )
                StyledTextField(
                    value = showcaseText,
                    onValueChange = { showcaseText = it },
                    modifier = Modifier.weight(1f),
                    label = "\u4e2d",
                    size = TextFieldSize.Medium
                )
                StyledTextField(
                    value = showcaseText,
                    onValueChange = { showcaseText = it },
                    modifier = Modifier.weight(1f),
                    label = "\u5927",
                    size = TextFieldSize.Large
                )
            }
            // Varies `shape` only, here with `TextFieldShapes.Pill`.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u80f6\u56ca\u5f62\u72b6",
                shape = TextFieldShapes.Pill
            )
            // `TextFieldShapes.Large` is a shape constant here and is separate from
            // `TextFieldSize.Large` above.
            StyledTextField(
                value = showcaseText,
                onValueChange = { showcaseText = it },
                label = "\u5927\u5706\u89d2",
                shape = TextFieldShapes.Large
            )
        }
    }
}
