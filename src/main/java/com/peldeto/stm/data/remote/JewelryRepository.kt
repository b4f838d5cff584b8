/*
 * Exposes jewelry, sale, payment, order and banner requests as cold Flows of NetworkResult, all
 * backed by ApiService. Some methods delegate to helper flow objects or same-named overloads that
 * receive the repository and Dispatchers.IO. The inline ones run the Retrofit call inside
 * withContext, map thrown exceptions to typed NetworkError failures, and unwrap a successful
 * envelope with toResult. Nothing runs until a Flow is collected, and the inline methods issue a
 * fresh request on each collection.
 */
package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.ApiEnvelope
import com.galnolio.core.network.NetworkError
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.PageEnvelope
import com.galnolio.core.network.toResult
import com.peldeto.stm.data.model.BannerInfoVO
import com.peldeto.stm.data.model.BuyOrderQueryParams
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelryQueryParams
import com.peldeto.stm.data.model.JewelrySellData
import com.peldeto.stm.data.model.ReqJewelryParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.SellOrderInfoVO
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class JewelryRepository(
    val service: ApiService,
    val globalState: GlobalStateManager
) {

    /**
     * Delegates to an overload that takes the repository itself and Dispatchers.IO, so callers
     * never choose the dispatcher.
     */
    fun getJewelryPage(
        params: JewelryQueryParams,
    ): Flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> = getJewelryPage(this, Dispatchers.IO, params)

    fun getRecommendedJewelry(
        gameId:String
    ): Flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> = flow {
        // A new helper is built on every collection from the caller's gameId and the repository,
        // and is given this FlowCollector to emit into.
        JewelryRepositoryRecommendedJewelryFlow(Dispatchers.IO, gameId, this@JewelryRepository).collectInto(this)
    }

    fun getJewelryDetails(
        jewelryID:String,
    ) : Flow<NetworkResult<JewelryInfoVO>> = getJewelryDetailsFlow(Dispatchers.IO, jewelryID)

    fun getJewelrySellList( params:ReqJewelryParams) : Flow<NetworkResult<JewelrySellData>> = flow {
        // A new JewelrySellListFlow is built per collection and collected straight into this flow.
        JewelrySellListFlow(Dispatchers.IO, this@JewelryRepository, params).collect(this)
    }

    fun getJewelrySellDetails(
        iD:String
    ) : Flow<NetworkResult<SellItemInfoVO>> = getJewelrySellDetails(this, Dispatchers.IO, iD)

    /**
     * WALLET is paid by the backend; ALIPAY and WECHAT_PAY go through their SDKs with the
     * signature the backend returns. The emitted data is the Alipay result status, empty otherwise.
     */
    fun launchPayItemOfBuyer(
        context: Activity,
        iD:String,
        pay:String
    ) :Flow<NetworkResult<String>> = flow {
        // The Activity and the payment method string are handed to the helper unchanged.
        JewelryRepositoryLaunchPayItemOfBuyerFlow(Dispatchers.IO, iD, pay, this@JewelryRepository, context).collectInto(this)
    }

    fun getBuyOrderList(status: String? = null,page:Int) : Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> =
        flow {
            val data = withContext(Dispatchers.IO) {
                try {
                    // Page size is fixed at 20, and a null status is passed through unchanged as
                    // orderInternalStatus.
                    val req = BuyOrderQueryParams(orderInternalStatus = status, pageIndex = page, pageSize = 20)
                    NetworkResult.Success(service.getBuyOrderList(req))
                } catch (e: HttpException) {
                    // Reading the error body can itself throw, which gives a null body instead of
                    // losing the Http failure.
                    val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                    NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
                } catch (e: IOException) {
                    NetworkResult.Failure(NetworkError.Network(cause = e))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: RuntimeException) {
                    NetworkResult.Failure(NetworkError.Serialization(cause = e))
                } catch (e: Throwable) {
                    NetworkResult.Failure(NetworkError.Unknown(cause = e))
                }
            }
            // A successful envelope is converted with toResult before it is emitted, while
            // failures are emitted as they are.
            when (data) {
                is NetworkResult.Success -> emit(toResult(data.data))
                is NetworkResult.Failure -> emit(data)
            }
        }.flowOn(Dispatchers.IO)

    /**
     * This method and onCancelOrder delegate to overloads that take a dispatcher, fixed here to
     * Dispatchers.IO.
     */
    fun onAddFriend(
        iD:String
    ) : Flow<NetworkResult<Any?>> = onAddFriend(Dispatchers.IO, iD)

    fun onCancelOrder(iD:String) : Flow<NetworkResult<Any?>> = onCancelOrder(Dispatchers.IO, iD)

    fun getBannerList(type:String) : Flow<NetworkResult<List<BannerInfoVO>>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                // The banner type is sent as the only entry, under the key bannerLocation.
                val body: Map<String, String> = mapOf("bannerLocation" to type)
                NetworkResult.Success(
                    service.getBannerList(body)
                )
            } catch (e: HttpException) {
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
            } catch (e: CancellationException) {
                throw e
            } catch (e: RuntimeException) {
                NetworkResult.Failure(NetworkError.Serialization(cause = e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(cause = e))
            }
        }
        when (data) {
            is NetworkResult.Success -> emit(toResult(data.data))
            is NetworkResult.Failure -> emit(data)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The dispatcher is a parameter here and there is no flowOn, so only the service call runs on
     * it, and emission happens in the collector's context.
     */
    fun receiveOfBuyer(iD: String, dispatcher: CoroutineDispatcher = Dispatchers.IO): Flow<NetworkResult<Any?>> =
        flow {
            // Exceptions from the call are mapped to typed failures
            val res: NetworkResult<ApiEnvelope<Any>> = withContext(dispatcher) {
                try {
                    // The order id is sent under the key orderId.
                    NetworkResult.Success(service.receiveOfBuyer(mapOf("orderId" to iD)))
                } catch (e: HttpException) {
                    val errBody =
                        try {
                            e.response()?.errorBody()?.string()
                        } catch (_: Throwable) {
                            null
                        }
                    NetworkResult.Failure(NetworkError.Http(e.code(), e.message(), errBody, e))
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
            // On success, the toResult extension on the envelope builds the emitted result, and
            // failures pass through.
            when (res) {
                is NetworkResult.Success -> emit(res.data.toResult())
                is NetworkResult.Failure -> emit(res)
            }
        }
}
