/*
 * Exposes the caller's own CNY wallet request as a cold Flow emitting a single converted result or
 * the original failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.WalletInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal fun UserRepository.userCnyWalletOfSelfFlow(
    dispatcher: CoroutineDispatcher,
): Flow<NetworkResult<WalletInfo>> = flow {
    // Any wallet caching done by the request finishes on dispatcher before the value is emitted.
    when (val result = withContext(dispatcher) { requestUserCnyWalletOfSelf() }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}
