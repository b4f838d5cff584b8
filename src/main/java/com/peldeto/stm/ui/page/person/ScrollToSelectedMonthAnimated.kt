package com.peldeto.stm.ui.page.person

internal suspend fun scrollToSelectedMonthAnimated(
    state: androidx.compose.foundation.lazy.B_2,
    selectedIndex: Int,
    items: List<String>,
) {
    // Same guard as scrollToSelectedMonth, but calls state.f instead of state.j.
    if (!state.i.b() && selectedIndex in items.indices) {
        state.f(selectedIndex)
    }
}
