/*
 * Keeps screen state in a StateFlow and one-off events in a SharedFlow, and exposes only read-only
 * views of both. State starts from createInitialState, and is then replaced whole or by an update
 * applied to the current value.
 */
package com.galnolio.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<TUiState : Any, TUiEvent : Any> : ViewModel() {
    open fun setLoading(isLoading: Boolean) {}
    open fun handleError(error: Throwable) {}

    /**
     * createInitialState runs while this base class is being built, before a subclass's own
     * properties exist, so overrides must not read them.
     */
    private val mutableUiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<TUiState> = mutableUiState.asStateFlow()


    /**
     * No replay or buffer, so an event emitted while nothing collects is lost.
     */
    private val mutableUiEvent = MutableSharedFlow<TUiEvent>()
    val uiEvent: SharedFlow<TUiEvent> = mutableUiEvent.asSharedFlow()

    abstract fun createInitialState(): TUiState

    val currentUiState: TUiState get() = mutableUiState.value

    /**
     * 直接更新 uiState
     */
    fun updateUiState(newState: TUiState) {
        mutableUiState.value = newState
    }

    /**
     * 基于当前状态增量更新（如只更新 loading、error 字段）
     */
    fun updateUiState(update: TUiState.() -> TUiState) {
        mutableUiState.value = currentUiState.update()
    }


    fun emitUiEvent(event: TUiEvent) {
        // Launching here lets callers that are not suspending emit events; the job is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch {
            mutableUiEvent.emit(event)
        }
    }
}
