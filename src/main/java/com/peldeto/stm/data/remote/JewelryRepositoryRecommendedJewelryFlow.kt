/*
 * Fetches recommended jewelry for a game id and emits the paged result to a flow collector.
 * RecommendedJewelryFetch performs the request on the injected dispatcher, and collectInto emits
 * the converted page on success or forwards the failure unchanged.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.JewelryInfoVO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class JewelryRepositoryRecommendedJewelryFlow(
    private val dispatcher: CoroutineDispatcher,
    private val gameId: String,
    private val repository: JewelryRepository,
) {
    suspend fun collectInto(collector: FlowCollector<NetworkResult<PageEnvelope<JewelryInfoVO>>>) {
        val value = withContext(dispatcher) {
            // A new RecommendedJewelryFetch is created for each collection, so no state is shared
            // between collections.
            RecommendedJewelryFetch(gameId, repository).fetch()
        }
        when (value) {
            is NetworkResult.Success -> collector.emit(value.data.toResult())
            is NetworkResult.Failure -> collector.emit(value)
        }
    }
}
