/*
 * Supplies row and header renderers for the pull-to-refresh screens. Two string renderers draw a
 * padded Text, and a third draws the string in a full-width box tinted with surfaceVariant. A
 * fixed header Text and a section-header lambda complete the set. The section lambda reads only
 * the pair's second value, so its first value may be of any type.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/** Demo content for the pull-to-refresh components. */
object `ComposableSingletons$RefreshKt` {

    internal val `lambda$_605831659`: @Composable (String) -> Unit = { item ->
        Text(item, modifier = Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }

    internal val `lambda$1214659629`: @Composable () -> Unit = {
        Text(
            "\u6574\u4e2a\u533a\u57df\u53ef\u4e0b\u62c9\u5237\u65b0\uff08\u53ef\u6eda\u52a8\uff09",
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * The modifier order matters: background is drawn before padding, so the 12.dp inset falls
     * inside the tinted area; reversing it would leave the padding untinted.
     */
    internal val `lambda$113330259`: @Composable (String) -> Unit = { item ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape)
                .padding(12.dp)
        ) {
            // The text style comes from the theme; only the enclosing Box carries the background
            // and the width.
            Text(item, style = MaterialTheme.typography.bodyMedium)
        }
    }

    // Section header: shows the pair's second value as the title
    internal val `lambda$1311706618`: @Composable (Pair<*, String>) -> Unit = { section ->
        Text(section.second, style = MaterialTheme.typography.titleMedium)
    }

    /**
     * It renders exactly like the first item lambda, but as a separate value, so editing one does
     * not change the other.
     */
    internal val `lambda$_1539596302`: @Composable (String) -> Unit = { item ->
        Text(item, modifier = Modifier.padding(12.dp), style = MaterialTheme.typography.bodyMedium)
    }
}
