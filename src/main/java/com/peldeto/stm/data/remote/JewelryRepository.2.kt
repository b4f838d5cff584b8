package com.peldeto.stm.data.remote

import android.app.Activity
import com.galnolio.core.manager.GlobalStateManager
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * Each method returns a cold flow that emits exactly one NetworkResult per collection. Errors from
 * the service call are turned into a Failure instead of being thrown, so collectors need no
 * try/catch.
 */
class JewelryRepository(
    private val service: ApiService,
    private val globalState: GlobalStateManager
) {

    fun getJewelryPage(
        params: JewelryQueryParams,
    ): Flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> = flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> {
        val data = withContext(Dispatchers.IO) {
            try {
                // Null filter values are kept as map entries rather than dropped. includeShipType
                // is always sent as "3", whatever the params hold.
                val body: Map<String, Any?> = mapOf(
                    "gameId" to params.gameId,
                    "dataId" to params.dataId,
                    "titleLike" to params.titleLike,
                    "escrowEnsure" to params.escrowEnsure,
                    "useTypes" to params.useTypes,
                    "minPriceYuan" to params.minPriceYuan,
                    "maxPriceYuan" to params.maxPriceYuan,
                    "saleScopeId" to params.saleScopeId,
                    "saleScopeTags" to params.saleScopeTags,
                    "lockState" to params.lockState,
                    "sort" to params.sort,
                    "includeShipType" to "3",
                    "page" to params.page,
                    "pageSize" to params.pageSize,
                )
                NetworkResult.Success(service.jewelryPage(body))
            } catch (e: HttpException) {
                // Reading the error body can itself throw. In that case the body becomes null, and
                // the HTTP code and message are still reported.
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
            } catch (e: RuntimeException) {
                // Any other unchecked exception from the call or from parsing the response lands
                // here and is labelled Serialization.
                NetworkResult.Failure(NetworkError.Serialization(cause = e))
            } catch (e: Throwable) {
                NetworkResult.Failure(NetworkError.Unknown(cause = e))
            }
        }
        // A Success body still goes through toResult, which builds the emitted result from the
        // response. A Failure is passed on unchanged.
        when (data) {
            is NetworkResult.Success -> emit(toResult(data.data))
            is NetworkResult.Failure -> emit(data)
        }
    }.flowOn(Dispatchers.IO)

    fun getRecommendedJewelry(
        gameId:String
    ): Flow<NetworkResult<PageEnvelope<JewelryInfoVO>>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                // Page and size are sent as strings. This request always asks for the first page
                // with six items.
                val body:Map<String,Any> = mapOf(
                    "gameId" to gameId,
                    "page" to "1",
                    "pageSize" to "6"
                );
                NetworkResult.Success(service.getRecommendedJewelry(body))
            } catch (e: HttpException) {
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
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

    fun getJewelryDetails(
        jewelryID:String,
    ) : Flow<NetworkResult<JewelryInfoVO>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                NetworkResult.Success(service.getJewelryDetails(jewelryID))
            } catch (e: HttpException) {
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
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
     * The request object is passed to the service as it is, not converted into a map like the
     * paged queries.
     */
    fun getJewelrySellList( params:ReqJewelryParams) : Flow<NetworkResult<JewelrySellData>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                NetworkResult.Success(service.jewelrySellList(params))
            } catch (e: HttpException) {
                val body = try {
                    e.response()?.errorBody()?.string()
                }catch (_:Throwable) {
                    null
                }
                NetworkResult.Failure(
                    NetworkError.Http(code = e.code(), message = e.message(), body = body,cause = e)
                )
            }catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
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

    fun getJewelrySellDetails(
        iD:String
    ) : Flow<NetworkResult<SellItemInfoVO>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                NetworkResult.Success(service.requestJewelryDetails(iD))
            } catch (e: HttpException) {
                val body = try {
                    e.response()?.errorBody()?.string()
                } catch (_: Throwable) {
                    null
                }
                NetworkResult.Failure(
                    NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e)
                )
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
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

    fun launchPayItemOfBuyer(
        context: Activity,
        iD:String,
        pay:String
    ) :Flow<NetworkResult<String>> = flow {
        // An empty string signals a failed payment, otherwise the paid item id is returned
        val paidId = when (globalState.payItemIfNeed(
            activity = context,
            goodInfoId = iD,
            payType = pay,
            channelId = "10013",
            timeoutMs = 120_000L
        )) {
            is com.galnolio.core.network.PayResult.Failure -> ""
            is com.galnolio.core.network.PayResult.Success -> iD
        }
        // A failed payment still emits Success, with an empty string as data. Callers must check
        // for "" rather than for Failure. A successful payment echoes back the id that was passed
        // in.
        emit(NetworkResult.Success(data = paidId));
    }.flowOn(Dispatchers.IO)

    fun getBuyOrderList(status: String? = null,page:Int) : Flow<NetworkResult<PageEnvelope<SellOrderInfoVO>>> =
        flow {
            val data = withContext(Dispatchers.IO) {
                try {
                    // Page size is fixed at 20. A null status is passed through as it is.
                    val req = BuyOrderQueryParams(status = status, page = page, pageSize = 20)
                    NetworkResult.Success(service.getBuyOrderList(req))
                } catch (e: HttpException) {
                    val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                    NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
                } catch (e: IOException) {
                    NetworkResult.Failure(NetworkError.Network(cause = e))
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

    fun onAddFriend(
        iD:String
    ) : Flow<NetworkResult<Any>> = flow {
        // Every friend request sends the same fixed greeting text. The result from globalState is
        // emitted as it is, without error mapping here.
        emit(globalState.addFriendApply(iD,"你好"));
    }.flowOn(Dispatchers.IO)

    fun receiveOfBuyer(iD:String) : Flow<NetworkResult<Any>> = flow {
        // No try/catch here: the result or exception comes straight from globalState.
        emit(globalState.confirmReceive(iD));
    }.flowOn(Dispatchers.IO)

    fun onCancelOrder(iD:String) : Flow<NetworkResult<Any>> = flow {
        // As with receiving, whatever globalState returns or throws reaches the collector
        // unchanged.
        emit(globalState.cancelOrder(iD));
    }.flowOn(Dispatchers.IO)

    fun getBannerList(type:String) : Flow<NetworkResult<List<BannerInfoVO>>> = flow {
        val data = withContext(Dispatchers.IO) {
            try {
                // The type argument is sent under the key bannerLocation.
                val body: Map<String, Any?> = mapOf("bannerLocation" to type)
                NetworkResult.Success(
                    service.getBannerList(body)
                )
            } catch (e: HttpException) {
                val body = try { e.response()?.errorBody()?.string() } catch (_: Throwable) { null }
                NetworkResult.Failure(NetworkError.Http(code = e.code(), message = e.message(), body = body, cause = e))
            } catch (e: IOException) {
                NetworkResult.Failure(NetworkError.Network(cause = e))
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

}
