/*
 * Requests one page of CdKeyOrderInfoVO records that match a game-name search, with 20 records per
 * page. The outcome is returned as a NetworkResult, and thrown exceptions are mapped to
 * NetworkError types the same way as in fetchPageCDKey.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.SellCDKeyQueryParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

internal suspend fun fetchPageSellCDKeySelf(
    gameNameSearch: String,
    page: Int,
    repository: CDKeyRepository
): NetworkResult<ApiEnvelope<PageEnvelope<CdKeyOrderInfoVO>>> =
    try {
        val params = SellCDKeyQueryParams().apply {
            // cdkeyId is set to null explicitly, so no key id is set on this query.
            cdkeyId = null
            // this. targets the property. Without it, the name would resolve to the function
            // parameter.
            this.gameNameSearch = gameNameSearch
            pageSize = 20
            pageIndex = page
        }
        val resp = repository.service.getPageSellCDKeySelf(params)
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
        // Rethrown ahead of the RuntimeException catch, so cancellation is not reported as a
        // failure.
        throw e
    } catch (e: RuntimeException) {
        NetworkResult.Failure(NetworkError.Serialization(e))
    } catch (e: Throwable) {
        NetworkResult.Failure(NetworkError.Unknown(e))
    }
