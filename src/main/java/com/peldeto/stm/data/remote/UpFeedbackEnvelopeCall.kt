/*
 * Submits feedback through the repository's service in the caller's coroutine and wraps the
 * returned envelope in Success without checking its success flag. HTTP errors keep the status
 * code, message and error body text, I/O errors become Network, other runtime errors become
 * Serialization and anything else becomes Unknown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.FeedbackUpParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/**
 * 提交反馈；接口返回值包装为成功结果，异常按类型映射为 [NetworkError]。
 */
class UpFeedbackEnvelopeCall(
    private val repository: UserRepository,
    private val params: FeedbackUpParams,
) : suspend (CoroutineScope) -> NetworkResult<ApiEnvelope<Any>> {
    override suspend fun invoke(scope: CoroutineScope): NetworkResult<ApiEnvelope<Any>> {
        return try {
            NetworkResult.Success(repository.service.upFeedback(params))
        } catch (e: HttpException) {
            // Reading the error body is wrapped so that a failure while reading it yields a null
            // body instead of replacing the HTTP error.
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
}
