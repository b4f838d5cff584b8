/*
 * Runs the withdrawal-info update, including its user-info refresh, on the given dispatcher and
 * emits one result into the collecting flow.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<NetworkResult<Any?>>.modifyUserWithdrawInfoOfSelfFlow(
  dispatcher: CoroutineDispatcher,
  repository: UserRepository,
  name: String,
  code: String,
) {
  val result = withContext(dispatcher) {
    repository.modifyUserWithdrawInfoOfSelfCall(name, code)
  }
  // Success data goes through toResult, while a Failure is emitted unchanged with its
  // NetworkError.
  when (result) {
    is NetworkResult.Success -> emit(result.data.toResult())
    is NetworkResult.Failure -> emit(result)
  }
}
