/*
 * Sends a CNY wallet withdrawal request through the repository and emits exactly one NetworkResult
 * into the collecting flow.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkResult<Any?>>.launchCNYWalletWithdrawOfSelfFlow(
  dispatcher: CoroutineDispatcher,
  repository: UserRepository,
  tradeAmount: String,
  pay: String,
  name: String,
  code: String,
) {
  // The repository call runs on the supplied dispatcher, and emit then runs back in the
  // collector's own context.
  val result = withContext(dispatcher) {
    repository.launchCnyWalletWithdrawOfSelfRequest(tradeAmount, pay, name, code)
  }
  when (result) {
    is NetworkResult.Success -> emit(result.data.toResult())
    is NetworkResult.Failure -> emit(result)
  }
}
