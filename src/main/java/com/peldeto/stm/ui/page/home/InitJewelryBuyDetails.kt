/*
 * Marks the buy-details screen as initialized; the flag only moves from false to true.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState

suspend fun InitJewelryBuyDetails(
    hasInitialized: MutableState<Boolean>
) {
    if (!hasInitialized.value)
        hasInitialized.value = true
}
