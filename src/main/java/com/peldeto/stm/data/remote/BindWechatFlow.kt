/*
 * Wraps the WeChat bind request in a cold flow that runs it on the given dispatcher and emits
 * exactly one result.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.model.UserInfo
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun UserRepository.onBindWechat(dispatcher: CoroutineDispatcher, code: String): Flow<NetworkResult<UserInfo>> = flow {
    // withContext moves only the request onto the dispatcher, so emission stays in the collector's
    // context.
    val result = withContext(dispatcher) { bindWechatRequest(code) }
    // A successful envelope is passed through toResult, and a failure is re-emitted unchanged.
    when (result) { is NetworkResult.Success -> emit(result.data.toResult()); is NetworkResult.Failure -> emit(result) }
}
