package com.peldeto.stm.ui.page.person

import androidx.compose.foundation.lazy.LazyListScope
import com.peldeto.stm.ui.page.key.ListItemAccessor

// LazyColumn 的内容：每个列表项生成一个条目
inline fun PersonListContent(
    items: ArrayList<*>,
    selectedIndex: Int,
    spacing: Float,
    noinline onSelectedAction: (Int) -> Unit
): (LazyListScope) -> Unit = { w: LazyListScope ->
    w.items(
        items.size,
        null,
        ListItemAccessor(1, items)
    ) { index: Int ->
        SelectableListItem(items, selectedIndex, spacing, onSelectedAction, index)
    }
}
