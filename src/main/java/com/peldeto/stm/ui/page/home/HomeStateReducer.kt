/*
 * Applies payload to UI state by actionId. Ids 2 and 3 copy a CDKeyUiState with payload as
 * sharedKeys or keyList, and any other id above 1 copies a HomeUiState with payload as
 * sharedIcons.
 */
package com.peldeto.stm.ui.page.home

import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.home.HomeUiState

class HomeStateReducer(
    val actionId: Int,
    val payload: List<Any?>,
) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (actionId) {
            0 -> {
                // Ids 0 and 1 only index payload and return null; an index outside the list throws
                // IndexOutOfBoundsException.
                payload[(p1 as Number).toInt()]
                return null
            }
            1 -> {
                payload[(p1 as Number).toInt()]
                return null
            }
            2 -> {
                val state = p1 as CDKeyUiState
                return state.copy(sharedKeys = payload)
            }
            3 -> {
                val state = p1 as CDKeyUiState
                return state.copy(keyList = payload)
            }
            else -> {
                val state = p1 as HomeUiState
                return state.copy(sharedIcons = payload)
            }
        }
    }

}
