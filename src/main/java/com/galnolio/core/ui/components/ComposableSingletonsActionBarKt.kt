/*
 * Holds two composable lambdas that render ActionBar setups for display. The first stacks seven
 * ActionBars in a Column, 8.dp apart, and varies title alignment, background colour, the overflow
 * limit and the immersive flag from bar to bar, so each option can be compared next to the others.
 * The second renders a single BackActionBar with two actions. Every click handler is an empty
 * lambda, so nothing here reacts to taps, and the lambdas share no state.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Demo content showing the action bar variants. */
object `ComposableSingletons$ActionBarKt` {

    /**
     * Bars appear top to bottom in call order, and each bar's title is a fixed string literal, so
     * changing one bar never shifts another.
     */
    internal val `lambda$_895395391`: @Composable () -> Unit = {
        Column {
            // The first bar is the one with TitleAlignment.Start and two actions, Search then
            // MoreVert, in list order.
            ActionBar(
                title = "\u5de6\u5bf9\u9f50\u6807\u9898",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Search, label = "\u641c\u7d22", onClick = {}),
                    ActionItem(icon = Icons.Filled.MoreVert, label = "\u66f4\u591a", onClick = {})
                ),
                titleAlignment = TitleAlignment.Start
            )
            // These Spacers are the only thing between adjacent bars; without them the bars would
            // sit edge to edge.
            Spacer(Modifier.height(8.dp))
            ActionBar(
                title = "\u5c45\u4e2d\u6807\u9898",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Search, label = "\u641c\u7d22", onClick = {})
                ),
                titleAlignment = TitleAlignment.Center
            )
            Spacer(Modifier.height(8.dp))
            ActionBar(
                title = "\u53f3\u5bf9\u9f50\u6807\u9898",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.MoreVert, label = "\u66f4\u591a", onClick = {})
                ),
                titleAlignment = TitleAlignment.End
            )
            Spacer(Modifier.height(8.dp))
            // Color.Transparent lets whatever lies behind the Column show through this bar.
            ActionBar(
                title = "\u900f\u660e\u80cc\u666f",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Search, label = "\u641c\u7d22", onClick = {})
                ),
                backgroundColor = Color.Transparent,
                titleAlignment = TitleAlignment.Center
            )
            Spacer(Modifier.height(8.dp))
            // The background is the theme surface colour with alpha set to 0.8f, read from
            // MaterialTheme at composition, so it follows whichever colour scheme is active.
            ActionBar(
                title = "\u534a\u900f\u660e\u80cc\u666f",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Edit, label = "\u7f16\u8f91", onClick = {})
                ),
                backgroundColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.8f),
                titleAlignment = TitleAlignment.Center
            )
            Spacer(Modifier.height(8.dp))
            // Four actions are passed with maxVisibleActions = 2, plus two OverflowMenuItems, so
            // this is the only bar where the action count exceeds the limit and an overflow list
            // is given.
            ActionBar(
                title = "\u5e26\u6ea2\u51fa\u83dc\u5355",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Search, label = "\u641c\u7d22", onClick = {}),
                    ActionItem(icon = Icons.Filled.Edit, label = "\u7f16\u8f91", onClick = {}),
                    ActionItem(icon = Icons.Filled.Share, label = "\u5206\u4eab", onClick = {}),
                    ActionItem(icon = Icons.Filled.Delete, label = "\u5220\u9664", onClick = {})
                ),
                overflowItems = listOf(
                    OverflowMenuItem("\u8bbe\u7f6e", {}),
                    OverflowMenuItem("\u5e2e\u52a9", {})
                ),
                maxVisibleActions = 2
            )
            Spacer(Modifier.height(8.dp))
            // The only bar that sets immersive = true, combined with the primaryContainer
            // background from the theme.
            ActionBar(
                title = "\u6c89\u6d78\u5f0f\u64cd\u4f5c\u680f",
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = {},
                actions = listOf(
                    ActionItem(icon = Icons.Filled.Search, label = "\u641c\u7d22", onClick = {}),
                    ActionItem(icon = Icons.Filled.Edit, label = "\u7f16\u8f91", onClick = {})
                ),
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                titleAlignment = TitleAlignment.Center,
                immersive = true
            )
        }
    }

    /**
     * The title string and the empty lambda are passed positionally, so they bind to
     * BackActionBar's first two parameters in declaration order; only actions is named.
     */
    internal val `lambda$_732049144`: @Composable () -> Unit = {
        BackActionBar(
            "\u8be6\u60c5\u9875\u9762",
            {},
            actions = listOf(
                ActionItem(icon = Icons.Filled.Edit, label = "\u7f16\u8f91", onClick = {}),
                ActionItem(icon = Icons.Filled.Share, label = "\u5206\u4eab", onClick = {})
            )
        )
    }
}
