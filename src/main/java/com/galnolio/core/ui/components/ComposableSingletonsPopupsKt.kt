/*
 * Pairs a content lambda with a wrapper lambda for each popup: CenterPopup, BottomPopup and
 * TopPopup. Each wrapper passes true and an empty lambda positionally, then its own Text lambda as
 * content. The centre content takes a BoxScope receiver while the bottom and top content take
 * ColumnScope, matching the content type each popup call accepts here.
 */
package com.galnolio.core.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Demo content for the popup components. */
object `ComposableSingletons$PopupsKt` {

    internal val `lambda$_1893099495`: @Composable BoxScope.() -> Unit = {
        Text("\u5c45\u4e2d\u5f39\u6846\u5185\u5bb9", style = MaterialTheme.typography.titleMedium)
    }

    /**
     * The content lambda is referenced by field, so it is read when this lambda runs rather than
     * copied when the object is initialised.
     */
    internal val `lambda$_1059338653`: @Composable () -> Unit = {
        CenterPopup(true, {}, content = `lambda$_1893099495`)
    }

    internal val `lambda$1220041023`: @Composable ColumnScope.() -> Unit = {
        Text("\u5e95\u90e8\u5f39\u6846\u5185\u5bb9", style = MaterialTheme.typography.titleMedium)
    }

    /**
     * The same pattern as the centre popup, but with column-scoped content.
     */
    internal val `lambda$_1026895667`: @Composable () -> Unit = {
        BottomPopup(true, {}, content = `lambda$1220041023`)
    }

    internal val `lambda$21092611`: @Composable ColumnScope.() -> Unit = {
        Text("\u9876\u90e8\u5f39\u6846\u5185\u5bb9", style = MaterialTheme.typography.titleMedium)
    }

    internal val `lambda$673074007`: @Composable () -> Unit = {
        TopPopup(true, {}, content = `lambda$21092611`)
    }
}
