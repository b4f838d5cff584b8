/*
 * Reducer that copies the given state, replacing storeInfo with the view model's current storeInfo
 * with only online changed.
 */
package com.peldeto.stm.viewmodel.store

class OnlineStateUpdater(
    private val viewModel: StoreViewModel,
    private val online: Boolean
) : (StoreUiState) -> StoreUiState {

    override operator fun invoke(state: StoreUiState): StoreUiState {
        // If the view model's storeInfo is null, the result stays null and online is lost.
        return state.copy(
            storeInfo = (viewModel.uiState.value as StoreUiState).storeInfo?.copy(
                online = online
            )
        )
    }
}
