/*
 * Resets the selected month to the first listed month whenever it is not listed.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.MutableState

internal fun keepSelectedMonthInRange(months: List<Int>, selectedMonth: MutableState<Int>) {
    if (selectedMonth.value !in months) {
        // Needs a non-empty months list, because first() throws on an empty list.
        selectedMonth.value = months.first()
    }
}
