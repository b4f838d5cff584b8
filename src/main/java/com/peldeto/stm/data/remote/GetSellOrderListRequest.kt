/*
 * Requests one page of the store's sell orders, optionally filtered by a single order status, and
 * wraps the outcome in a NetworkResult. A fresh StoreOrderQueryParams is built on each call.
 * Errors are mapped like the other requests, and cancellation is rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.StoreOrderQueryParams
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class GetSellOrderListRequest(
    private val service: ApiService,
    private val orderStatus: String?,
    private val page: Int,
) {
    suspend fun execute(): NetworkResult<ApiEnvelope<PageEnvelope<SellOrderInfoVO>>> {
        return try {
            NetworkResult.Success(
                service.getStoreSellOrderList(
                    StoreOrderQueryParams().apply {
                        // A null or empty status clears both filters: the internal status becomes
                        // null and the seller status list becomes empty. A status s sets the
                        // internal status to s and the list to just s.
                        this.orderInternalStatus = if (orderStatus.isNullOrEmpty()) {
                            null
                        } else {
                            orderStatus
                        }
                        this.orderStatusOfSellerAnyMatch = if (orderStatus.isNullOrEmpty()) {
                            emptyList()
                        } else {
                            listOf(orderStatus)
                        }
                        // The page size is fixed at 20 and sent as the string "20", while the page
                        // index is passed through as an Int.
                        this.pageSize = 20.toString()
                        this.pageIndex = page
                    },
                ),
            )
        } catch (e: HttpException) {
            // Reading the body inside runCatching keeps the HTTP error if the read fails, with
            // body left null.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = e.code(),
                    message = e.message(),
                    body = runCatching { e.response()?.errorBody()?.string() }.getOrNull(),
                    cause = e,
                ),
            )
        } catch (e: IOException) {
            NetworkResult.Failure(
                NetworkError.Network(e),
            )
        } catch (e: CancellationException) {
            // This branch must stay above RuntimeException, which would otherwise catch
            // cancellation and report it as a serialization error.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(
                NetworkError.Serialization(e),
            )
        } catch (e: Throwable) {
            NetworkResult.Failure(
                NetworkError.Unknown(e),
            )
        }
    }
}
