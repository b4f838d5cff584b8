/*
 * Requests a single page of jewelry for one game through the repository's service and returns the
 * page envelope inside a NetworkResult. Thrown exceptions are mapped to NetworkError kinds with
 * the same catch order as the sell list fetch.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelryQueryParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class RecommendedJewelryFetch(
    private val gameId: String,
    private val repository: JewelryRepository,
) {
    suspend fun fetch(): NetworkResult<ApiEnvelope<PageEnvelope<JewelryInfoVO>>> =
        try {
            // The query is built from gameId plus the fixed positional arguments 1 and 4, so every
            // call sends identical values apart from the game.
            val jewelryQueryParams = JewelryQueryParams(
                gameId, 1, 4
            )
            val jewelry = repository.service.getJewelryList(jewelryQueryParams)
            Logger.d("得到分页数据=$jewelry")
            // The envelope is passed through untouched, so a failure flag set by the server inside
            // it still arrives as Success.
            NetworkResult.Success(jewelry)
        } catch (http: HttpException) {
            NetworkResult.Failure(
                NetworkError.Http(
                    code = http.code(), message = http.message(),
                    body = kotlin.runCatching { http.response()?.errorBody()?.string() }
                        .getOrNull(),
                    cause = http
                )
            )
        } catch (io: IOException) {
            NetworkResult.Failure(NetworkError.Network(io))
        } catch (e: CancellationException) {
            // This is rethrown before the RuntimeException branch, which would otherwise catch it
            // and turn cancellation into a Serialization failure.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (t: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(t))
        }
}
