/*
 * Collects a flow of NetworkResult values after callers register one callback per stage. Each onX
 * method stores its lambda and returns the same handler, so registrations can be chained. collect
 * then passes all four callbacks to collectResult, using a no-op for any stage left unregistered.
 * collect copies the callbacks into locals when it starts, so they must be registered before it is
 * called.
 */
package com.galnolio.core.network

import kotlinx.coroutines.flow.Flow

/**
 * @Desc :  handles dispatching actions for every stage of network request.
 */
class NetworkResultHandler<T>(private val flow: Flow<NetworkResult<T>>) {
    /**
     * Each field stays null until its registration method runs, and a second registration replaces
     * the first.
     */
    private var onSuccessAction: ((T) -> Unit)? = null
    private var onFailureAction: ((NetworkError) -> Unit)? = null
    private var onLoadingAction: ((Boolean) -> Unit)? = null
    private var onCompleteAction: (() -> Unit)? = null

    fun onSuccess(action: (data: T) -> Unit) = apply {
        onSuccessAction = action
    }

    fun onFailure(action: (error: NetworkError) -> Unit) = apply {
        onFailureAction = action
    }

    fun onLoading(action: (isLoading: Boolean) -> Unit) = apply {
        onLoadingAction = action
    }

    fun onComplete(action: () -> Unit) = apply {
        onCompleteAction = action
    }

    suspend fun collect() {
        // 确保所有回调都已设置
        val successAction: (T) -> Unit = onSuccessAction ?: {}
        val failureAction: (NetworkError) -> Unit = onFailureAction ?: {}
        val loadingAction: (Boolean) -> Unit = onLoadingAction ?: {}
        val completeAction: () -> Unit = onCompleteAction ?: {}

        flow.collectResult(
            onSuccess = successAction,
            onFailure = failureAction,
            onLoading = loadingAction,
            onComplete = completeAction
        )
    }
}
