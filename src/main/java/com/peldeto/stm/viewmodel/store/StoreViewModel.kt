/*
 * Drives the store screens: each public method starts a coroutine in viewModelScope that either
 * calls the store repository directly or hands off to a loader, a flow helper or a top-level
 * collect function, and results come back through updateUiState or through callbacks and global
 * navigation. StoreUiState is the shared state, and its isLoading and isMore flags gate the two
 * list reloads, so a reload is dropped while another fetch is marked as running. Publishing a buy
 * or sell item stores a PaymentResultParams in Singleton before moving to the payment result
 * route. The seller audit waits on a read/write permission grant.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.viewmodel.updateUiState
import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import callback.PermissionGrantedCallback
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.handleResult
import com.galnolio.core.utils.permission.PermissionUtils
import com.peldeto.stm.data.model.BuyJewelryParams
import com.peldeto.stm.data.model.PushJewelryParams
import com.peldeto.stm.data.model.SellItemInfoVO
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.StoreRepository
import com.peldeto.stm.data.remote.UserRepository
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.store.StoreStateUpdater
import com.peldeto.stm.viewmodel.buy.FlagStateUpdater
import kotlinx.coroutines.launch
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.data.model.Singleton
import kotlinx.coroutines.delay
import routes.PaymentResultRoute
import com.peldeto.stm.viewmodel.store.readyDeliverOfBuyer as collectReadyDeliverOfBuyer
import com.peldeto.stm.viewmodel.store.unpublishSellItemOfSelf as collectUnpublishSellItemOfSelf

class StoreViewModel(
    val globalStateManager: GlobalStateManager,
    val storeRepository: StoreRepository,
    val userRepository: UserRepository
) : BaseViewModel<StoreUiState, Any>() {

    init {
        // This runs after the constructor properties are set, so the updater receives a view model
        // whose repositories can already be reached.
        updateUiState(StoreStateUpdater(this, 3))
    }

    fun getPageSellItemOfSelf(
        gameId: String,
        filterState: FilterState? = null,
        keyword: String? = null
    ) {
        // 防抖逻辑
        if (uiState.value.isMore || uiState.value.isLoading) return

        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            // always reloads from the first page
            // The list is replaced rather than appended to, so page goes back to 1 to match.
            collectPageSellItemOfSelf(filterState, gameId, keyword.orEmpty(), 1, true)
        }
    }

    fun cancelOfSell(id: String, onSuccess: () -> Unit) {
        // Any success handling beyond onSuccess happens inside collectCancelOfSell.
        viewModelScope.launch {
            collectCancelOfSell(id, onSuccess)
        }
    }

    fun confirmAddFriendSeller(id: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            collectConfirmAddFriendSeller(id, onSuccess)
        }
    }

    override fun createInitialState(): StoreUiState {
        // Starting values: no loading or paging flags, page 1, empty lists and links, and empty
        // wallet and unread objects, so the UI can render before any load finishes.
        return StoreUiState(
            isLoading = false,
            isMore = false,
            isEnd = false,
            storeInfo = null,
            userInfo = null,
            buyLink = "",
            sellLink = "",
            sellProduct = emptyList(),
            sellOrderData = emptyList(),
            page = 1,
            rate = 0.1,
            walletInfo = WalletInfo(),
            unreadData = UnreadInfo()
        )
    }

    fun getSellOrderList(status: String) {
        // 防抖逻辑
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            // always reloads from the first page
            SellOrderListLoader(this@StoreViewModel, 1, status, true).load()
        }
    }

    fun getStoreInfo() {
        viewModelScope.launch {
            // The loader receives the view model itself and writes its result back into the shared
            // state.
            StoreInfoLoader(this@StoreViewModel).load()
        }
    }

    fun onCreateBuyOrder(
        activity: Activity,
        id: String,
        steamAccount: String,
        payMethod: String,
        navAction: () -> Any?
    ) {
        viewModelScope.launch {
            // The activity is passed on to the flow, which needs it for the payment step.
            onCreateBuyOrderFlow(id, steamAccount, payMethod, activity)
        }
    }

    fun onCreateSellOrder(
        activity: Activity,
        id: String,
        steamAccount: String,
        payMethod: String,
        navAction: () -> Any?
    ) {
        viewModelScope.launch {
            onCreateSellOrderFlow(id, steamAccount, payMethod, activity)
        }
    }

    fun getUserCNYWalletOfSelf() {
        // This state update runs synchronously before the coroutine starts, so the UI sees it
        // before the wallet request goes out.
        updateUiState(StoreStateUpdater(this, 2))
        viewModelScope.launch {
            WalletInfoLoader(this@StoreViewModel).load()
        }
    }

    fun onModifyOnLine(online: Boolean) {
        viewModelScope.launch {
            // The local online flag changes only after the repository call succeeds.
            onModifyOnLineFlow(online)
        }
    }

    fun onModifyShopName(shopName:String){
        viewModelScope.launch {
            // handleResult routes loading changes into setLoading. On success the current screen
            // is popped and then a toast is shown. On failure nothing happens here and the screen
            // stays open.
            storeRepository.onModifyShopName(shopName).handleResult(
                onLoading = { setLoading(it) },
                onSuccess = {
                    Navigator3.pop()
                    GlobalUiBus.showToast("修改成功")
                },
                onFailure = {
                }
            )
        }
    }

    fun publishBugItemOfSelf(context: Activity, params: BuyJewelryParams) {
        viewModelScope.launch {
            storeRepository.publishBugItemOfSelf(context, params).handleResult(onLoading = {
                // 延迟 200ms 后切换全局加载框
                viewModelScope.launch {
                    // The launch returns at once, so the repository call is not held up by this
                    // 200 ms wait. Each loading change is applied in its own coroutine.
                    delay(200)
                    if (it) {
                        GlobalUiBus.showLoading("处理中...")
                    } else {
                        GlobalUiBus.hideLoading()
                    }
                }
            }, onSuccess = {
                val resultParams =
                    PaymentResultParams(
                        "PUSH_BUY",
                        params.buyerDepositPayMethod, params.targetItemId
                    )
                Singleton.getInstance().setResultData(resultParams)
                if (params.buyerDepositPayMethod == "ALIPAY") {
                    // The Alipay outcome comes from the string the repository returns: result is
                    // true only when it equals "9000".
                    resultParams.result = it == "9000"
                    Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                } else if (params.buyerDepositPayMethod == "WALLET") {
                    // For WALLET, result is set to true without looking at the returned value. Any
                    // other pay method stores the params but navigates nowhere.
                    resultParams.result = true
                    Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                }
            }, onFailure = {
            })
        }
    }

    fun publishSellItemOfSelf(context: Activity, params: PushJewelryParams) {
        viewModelScope.launch {
            // This mirrors publishBugItemOfSelf, but it uses the "PUSH_SELL" type and the seller's
            // deposit pay method.
            storeRepository.publishSellItemOfSelf(context, params).handleResult(
                onLoading = {
                    // 延迟 200ms 后切换全局加载框
                    viewModelScope.launch {
                        delay(200)
                        if (it) {
                            GlobalUiBus.showLoading("处理中...")
                        } else {
                            GlobalUiBus.hideLoading()
                        }
                    }
                },
                onSuccess = {
                    val resultParams =
                        PaymentResultParams(
                            "PUSH_SELL",
                            params.sellerDepositPayMethod,
                            params.targetItemId
                        )
                    Singleton.getInstance().setResultData(resultParams)
                    if (params.sellerDepositPayMethod == "ALIPAY") {
                        // As on the buy path, only the returned string "9000" gives a true Alipay
                        // result.
                        resultParams.result = it == "9000"
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                    } else if (params.sellerDepositPayMethod == "WALLET") {
                        resultParams.result = true
                        Navigator3.navigateAndRemovePrevious(PaymentResultRoute(resultParams),2)
                    }
                }, onFailure = {
                }
            )
        }
    }

    fun readyDeliverOfBuyer(id: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // The top-level function is imported under a collect prefix. Otherwise this call would
            // resolve to the member method of the same name and call itself.
            collectReadyDeliverOfBuyer(id, onSuccess)
        }
    }

    fun submitDeliverAuditOfSeller(
        context: Context,
        type: String,
        sellerId: String,
        onSuccess: () -> Unit
    ) {
        // the audit is submitted only once read/write access has been granted
        PermissionUtils.requestReadWritePermissions(
            PermissionGrantedCallback(context, type, this, sellerId, onSuccess, 11)
        )
    }

    fun unpublishSellItemOfSelf(item: SellItemInfoVO?, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // A null item is passed straight through, so handling it is up to the collect
            // function.
            collectUnpublishSellItemOfSelf(item, onSuccess)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // This override is what onModifyShopName's onLoading calls. It sets or clears a flag in
        // StoreUiState through the shared flag updater.
        updateUiState(FlagStateUpdater(7, isLoading))
    }

}
