/*
 * Starts the home screen's recommended-jewelry load once, as soon as a game item exists, using the
 * shared hasInitialized flag so that later calls do nothing.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

suspend fun InitHomeScreen(
    localDataState: LocalState,
    viewModel: HomeViewModel,
    hasInitialized: MutableState<Boolean>,
    filterState: MutableState<FilterState>
) {
    if (!hasInitialized.value && localDataState.gameItem != null) {
        // The flag is set before the loading check, so if a load is already running this request
        // is skipped and not retried.
        hasInitialized.value = true
        if (!viewModel.uiState.value.isLoading) {
            viewModel.getRecommendedJewelry(
                false,
                filterState.value,
                localDataState.gameItem?.gameId ?: ""
            )
        }
    }
}
