/*
 * Runs AppConfigInfoRequest.fetch on the injected dispatcher and emits one value into the
 * collector. A successful envelope is converted with toResult, and a failure is passed through
 * unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class AppConfigInfoFlow(
    private val repository: UserRepository,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun collectInto(collector: FlowCollector<NetworkResult<String>>) {
        val networkResult = withContext(dispatcher) {
            AppConfigInfoRequest(repository).fetch()
        }
        // Emission happens after withContext returns, so the collector runs in the caller's
        // context, not on dispatcher.
        when (networkResult) {
            is NetworkResult.Success -> collector.emit(networkResult.data.toResult())
            is NetworkResult.Failure -> collector.emit(networkResult)
        }
    }
}
