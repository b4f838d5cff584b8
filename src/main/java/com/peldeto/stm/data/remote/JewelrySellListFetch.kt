/*
 * Fetches the sell list and the buy list for one set of request params, one after the other, and
 * merges them into a single JewelrySellData. The result is wrapped in an envelope built here, and
 * buy entries are reshaped into the sell model. Any thrown error becomes a NetworkResult.Failure
 * whose NetworkError kind depends on the exception type, except cancellation, which is rethrown.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.data.model.BuyItemInfoVO
import com.peldeto.stm.data.model.JewelrySellData
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellItemInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

class JewelrySellListFetch(
    private val repository: JewelryRepository,
    private val params: ReqJewelryParams,
) {
    /**
     * Returns Success whenever both calls complete without throwing, even if a server envelope
     * reports failure. The combined isSuccess is true only when both flags are true, and error
     * comes from the sell envelope when it failed, otherwise from the buy envelope; for example,
     * sell true and buy false gives isSuccess false with the buy error.
     */
    suspend fun fetch(): NetworkResult<ApiEnvelope<JewelrySellData>> =
        try {
            // The requests run in sequence, so if this one throws, the buy list is never requested
            // and the whole fetch fails.
            val data: ApiEnvelope<List<SellItemInfoVO>> = repository.service.getJewelrySellList(params)
            val dataRents: ApiEnvelope<List<BuyItemInfoVO>> = repository.service.getJewelryBuyList(params)

            // Buy entries are mapped into the sell item shape so both lists share one model
            val jewelrySell = JewelrySellData().apply {
                // A null data list counts as zero and becomes an empty list, so the merged model
                // holds no null lists; for example, null sell data with three buy entries gives
                // sellCount 0 and buyCount 3.
                sellCount = data.data?.size ?: 0
                buyCount= dataRents.data?.size ?:0
                sellData = data.data?: emptyList()
                buyData = dataRents.data?.map{
                    SellItemInfoVO(
                        sellItemId = it.buyItemId,
                        sellUnitPrice = it.buyUnitPrice,
                        sellCount = it.buyCount,
                        sellTotalAmount = it.buyTotalAmount,
                        sellerSteamAccount = it.buyerSteamAccount,
                        sellerDepositPayMethod = it.buyerDepositPayMethod,
                        sellerDepositPayableAmount = it.buyerDepositPayableAmount,
                        sellerDepositTransactNo = it.sellerDepositTransactNo,
                        targetItemId = it.targetItemId,
                        itemName = it.itemName,
                        itemPicUrl = it.itemPicUrl,
                        itemTags = it.itemTags,
                        itemDetail = it.itemDetail,
                        userId = it.userId,
                        nickname = it.nickname,
                        avatarUrl = it.avatarUrl,
                        itemStatus = it.itemStatus
                    )
                }?: emptyList()
            }
            // This envelope is built here; the success and error of the two server envelopes are
            // carried over.
            NetworkResult.Success(
                ApiEnvelope(
                    isSuccess = data.isSuccess == true && dataRents.isSuccess == true,
                    error = if (data.isSuccess != true) data.error else dataRents.error,
                    data = jewelrySell
                )
            )
        } catch (http: HttpException) {
            // HttpException is a RuntimeException, so it has to be caught before the
            // RuntimeException branch. Reading the error body is wrapped in runCatching, so a
            // failed read leaves body null instead of throwing.
            NetworkResult.Failure(
                NetworkError.Http(
                    code = http.code(), message = http.message(),
                    body = kotlin.runCatching { http.response()?.errorBody()?.string() }.getOrNull(), cause = http
                )
            )
        } catch (io: IOException) {
            NetworkResult.Failure(NetworkError.Network(io))
        } catch (e: CancellationException) {
            // CancellationException is also a RuntimeException, so this rethrow must come before
            // that branch, or a cancelled coroutine would be reported as a Serialization failure.
            throw e
        } catch (e: RuntimeException) {
            NetworkResult.Failure(NetworkError.Serialization(e))
        } catch (t: Throwable) {
            // Checked exceptions other than IOException, and Errors, end up here as Unknown.
            NetworkResult.Failure(NetworkError.Unknown(t))
        }
}
