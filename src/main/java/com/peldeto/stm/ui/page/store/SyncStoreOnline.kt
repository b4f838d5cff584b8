/*
 * Copies the store's online flag from the UI state into storeOnline. While storeInfo is null, the
 * last known value is kept.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.peldeto.stm.viewmodel.store.StoreUiState

fun syncStoreOnline(
    uiState: State<StoreUiState>,
    storeOnline: MutableState<Boolean?>
) {
    if (uiState.value.storeInfo != null) {
        storeOnline.value = uiState.value.storeInfo?.online
    }
}
