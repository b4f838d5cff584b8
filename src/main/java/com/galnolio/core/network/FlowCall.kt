package com.galnolio.core.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/** 401/403 时调用 refresh，成功则重拉数据并发射重试结果，否则发射原结果。 */
fun <T> authRetryCall(
    dispatcher: CoroutineDispatcher,
    block: suspend () -> T,
    refresh: suspend () -> Boolean,
): Flow<NetworkResult<T>> = flow {
    suspend fun safeCall(): NetworkResult<T> = try {
        NetworkResult.Success(block.invoke())
    } catch (e: HttpException) {
        // Reading the error body can throw; any failure there yields a null body instead of losing
        // the HTTP error.
        NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), runCatching { e.response()?.errorBody()?.string() }.getOrNull(), e))
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
    // Only the call is switched to the dispatcher; emit must run in the collector's context, as
    // flow requires.
    val first = withContext(dispatcher) { safeCall() }
    when (first) {
        is NetworkResult.Success -> emit(first)
        is NetworkResult.Failure -> {
            val err = first.error
            if (err is NetworkError.Http && (err.code == 401 || err.code == 403)) {
                val ok = runCatching { refresh() }.getOrElse { false }
                // Retries once; the retry result is emitted even if it fails again.
                if (ok) emit(withContext(dispatcher) { safeCall() }) else emit(first)
            } else emit(first)
        }
    }
}

/**
 * Success 展开为 transform 返回的 flow，Failure 以同一错误重新包装后发射。
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T, R> Flow<NetworkResult<T>>.flatMapConcatSuccess(
    transform: suspend (T) -> Flow<NetworkResult<R>>,
): Flow<NetworkResult<R>> = flatMapConcat { result ->
    when (result) {
        is NetworkResult.Success -> transform(result.data)
        is NetworkResult.Failure -> flow<NetworkResult<R>> {
            // Rewrapped so the same error is typed as a failure of R.
            emit(NetworkResult.Failure(result.error))
        }
    }
}
