/*
 * Returns an updated copy of BuyUiState for one BuyingInfoVO, either selecting it as the details
 * or dropping it from the buying list.
 */
package com.peldeto.stm.viewmodel.buy

import com.peldeto.stm.data.model.BuyingInfoVO

// kind 0 selects the given item; any other kind removes it from the buying list.
class BuyingDetailsUpdate(private val buyingInfo: BuyingInfoVO, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val s = obj as BuyUiState
                return s.copy(buyingDetails = buyingInfo)
            }
            else -> {
                val s = obj as BuyUiState
                // Copies into a new list so the previous state's list is left untouched; remove
                // drops only the first equal element, and does nothing if none matches.
                val next = ArrayList<BuyingInfoVO>().also {
                    it.addAll(s.buyingData)
                    it.remove(buyingInfo)
                }
                return s.copy(buyingData = next)
            }
        }
    }
}
