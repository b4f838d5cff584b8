package com.peldeto.stm.viewmodel

import com.galnolio.core.base.BaseViewModel

/**
 * Applies one of the shared state reducers (FlagStateUpdater, DualFlagStateUpdater,
 * PagedContentReducer, ...), each of which serves several screens, to a view model's own UI state.
 */
@Suppress("UNCHECKED_CAST")
fun <S : Any> BaseViewModel<S, *>.updateUiState(reducer: (S) -> Any?) = updateUiState { reducer(this) as S }
