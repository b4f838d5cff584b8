/*
 * Loads one game's category list on the given dispatcher, caches it in global state, and emits a
 * single NetworkResult each time the flow is collected, turning every caught error into a typed
 * NetworkError failure.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.CategoryVo
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.HttpException

fun categoryListFlow(
    dispatcher: CoroutineDispatcher,
    gameId: String,
    repository: GlobalRepository,
): Flow<NetworkResult<List<CategoryVo>>> = flow {
    // Only the request switches to the dispatcher; emit stays in the collector's context, because
    // emitting from inside withContext would break the flow's context preservation.
    when (val result = withContext(dispatcher) { fetchCategoryList(gameId, repository) }) {
        is NetworkResult.Success -> emit(result.data.toResult())
        is NetworkResult.Failure -> emit(result)
    }
}

private suspend fun fetchCategoryList(
    gameId: String,
    repository: GlobalRepository,
): NetworkResult<ApiEnvelope<List<CategoryVo>>> {
    return try {
        // Sorts by sortNo and then by createAt, both descending, with depth fixed to 1.
        val queryMap = mapOf(
            "gameId" to gameId,
            "sortString" to "sortNo desc,createAt desc",
            "depth" to "1",
        )

        // The cache is written before returning and only when data is non-null, so a null payload
        // keeps any earlier CATEGORY_DATA value.
        val response = repository.service.getCategory(queryMap)
        // ✅ 存配置
        response.data?.let { categoryList ->
            repository.globalState.setConfigValue(
                "CATEGORY_DATA",
                categoryList
            )
        }
        NetworkResult.Success(response)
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
