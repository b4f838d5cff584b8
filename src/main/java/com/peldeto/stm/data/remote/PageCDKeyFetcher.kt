/*
 * Requests one page of CD key products and returns the outcome as a NetworkResult instead of
 * throwing, so callers such as emitPageCDKey only branch on Success or Failure. Exceptions are
 * sorted by type into Http, Network, Serialization or Unknown errors. Coroutine cancellation is
 * rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.CDKeyDataParams
import com.peldeto.stm.data.model.CDKeyProductItem
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun fetchPageCDKey(
    page: Int,
    repository: CDKeyRepository
): NetworkResult<ApiEnvelope<PageEnvelope<CDKeyProductItem>>> =
    try {
        // The page size is fixed at 20. page is forwarded unchanged, with no range check.
        val params = CDKeyDataParams(pageIndex = page, pageSize = 20)
        val resp: ApiEnvelope<PageEnvelope<CDKeyProductItem>> =
            repository.service.getPageCDKey(params)
        NetworkResult.Success(resp)
    } catch (e: HttpException) {
        NetworkResult.Failure(
            NetworkError.Http(
                code = e.code(),
                message = e.message(),
                body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                cause = e
            )
        )
    } catch (e: IOException) {
        NetworkResult.Failure(NetworkError.Network(e))
    } catch (e: CancellationException) {
        // This must come before the RuntimeException catch, which would otherwise swallow
        // cancellation.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
