/*
 * Searches CD keys by game name and turns the service response, or any exception other than
 * cancellation, into a NetworkResult instead of throwing. It does not switch context, so it runs
 * on the caller's dispatcher.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.CDKeyDataParams
import com.peldeto.stm.data.model.CDKeyProductItem
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Searches the first page of 20 CD keys for the keyword and wraps the outcome in a NetworkResult.
 */
class SearchCDKeyCall(
    private val keyword: String,
    private val repository: CDKeyRepository,
) {
    suspend fun call(): NetworkResult<ApiEnvelope<List<CDKeyProductItem>>> {
        return try {
            // Example: keyword "abc" gives CDKeyDataParams(gameNameSearch = "abc", pageIndex = 1,
            // pageSize = 20).
            val response = repository.service.searchCDKey(CDKeyDataParams(gameNameSearch = keyword, pageIndex = 1, pageSize = 20))
            // The envelope is wrapped as Success even if its own success flag is false.
            NetworkResult.Success(response)
        } catch (e: HttpException) {
            val code = e.code()
            val message = e.message()
            val body = try {
                e.response()?.errorBody()?.string()
            } catch (_: Throwable) {
                null
            }
            NetworkResult.Failure(NetworkError.Http(code, message, body, e))
        } catch (e: IOException) {
            NetworkResult.Failure(NetworkError.Network(e))
        } catch (e: CancellationException) {
            // Must come before the RuntimeException handler, which would otherwise catch
            // cancellation.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (e: Throwable) {
            NetworkResult.Failure(NetworkError.Unknown(e))
        }
    }
}
