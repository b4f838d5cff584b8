/*
 * Submits an ID number, phone and name for real-name verification on the given dispatcher. If the
 * server reports success, it fetches the user profile again and stores it in the repository's
 * global state. The class is itself a suspending block taking a FlowCollector, so it can serve as
 * a flow body, and it emits one result unless cancelled.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * 在 [dispatcher] 上提交实名认证，成功后重新拉取并更新用户信息；
 * 请求结果展开后再发送给 [FlowCollector]，失败结果原样发送。
 */
class RealNameAuthenticationOfSelfFlow(
    private val dispatcher: CoroutineDispatcher,
    private val code: String,
    private val phone: String,
    private val name: String,
    private val repository: UserRepository,
) : suspend (FlowCollector<NetworkResult<Any?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetworkResult<Any?>>) {
        val result = withContext(dispatcher) {
            try {
                val map = mapOf(
                    "idCard" to code,
                    "realPhone" to phone,
                    "realName" to name,
                )
                val envelope = repository.service.realNameAuthenticationOfSelf(map)
                // A null success flag counts as failure, so the profile refresh is skipped, but
                // the envelope is still returned as Success.
                if (envelope.isSuccess == true) {
                    val userEnvelope = repository.service.getUserInfo()
                    if (userEnvelope.isSuccess == true) {
                        // A failed refresh or null data leaves the stored user unchanged and does
                        // not alter the returned result.
                        userEnvelope.data?.let { repository.globalState.updateUserInfo(it) }
                    }
                }
                NetworkResult.Success(envelope)
            } catch (e: HttpException) {
                val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
                NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), body, e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(e))
            }
        }
        // The envelope is unwrapped through toResult, so the collector sees the server's own
        // outcome.
        when (result) {
            is NetworkResult.Success -> collector.emit(result.data.toResult())
            is NetworkResult.Failure -> collector.emit(result)
        }
    }
}
