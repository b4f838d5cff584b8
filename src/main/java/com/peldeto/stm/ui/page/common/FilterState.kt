/*
 * Holds a filter's choices with their defaults, plus a Saver that turns them into a five-element
 * list and back. The list is kept in a fixed order so a saved state can be rebuilt.
 */
package com.peldeto.stm.ui.page.common

import androidx.compose.runtime.saveable.Saver

data class FilterState(
    val selectedPrimaryId: String = "price",
    val selectedSecondaryIds: List<String> = emptyList(),
    val minPrice: String = "",
    val maxPrice: String = "",
    val selectedPricePresetId: String? = null
) {
    companion object {
        /**
         * Save and restore must agree on positions: 0 is the primary id, 1 the secondary id list,
         * 2 the min price, 3 the max price and 4 the nullable preset id. Adding or reordering a
         * field means changing both lambdas.
         */
        val saver = Saver<FilterState, Any>(
            save = { 
                val p = it.selectedPrimaryId
                val s = it.selectedSecondaryIds
                val min = it.minPrice
                val max = it.maxPrice
                val pre = it.selectedPricePresetId
                listOf(p, s, min, max, pre) 
            },
            restore = {
                val list = (it as List<Any>)
                FilterState(
                    selectedPrimaryId = list[0] as String,
                    selectedSecondaryIds = list[1] as List<String>,
                    minPrice = list[2] as String,
                    maxPrice = list[3] as String,
                    selectedPricePresetId = list[4] as String?
                )
            }
        )
    }
}
