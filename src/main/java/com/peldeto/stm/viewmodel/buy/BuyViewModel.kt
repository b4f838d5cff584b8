/*
 * Holds the buying screen's state and starts its network-backed actions, each inside
 * viewModelScope so that the work ends when the ViewModel is cleared. The buying-item,
 * buying-order and sell-order list loads share one guard: nothing starts while the state's isMore
 * or isLoading flag is set. The order actions hand their order number and the caller's callback to
 * helper routines. Results come back through the shared BuyUiState that createInitialState first
 * builds.
 */
package com.peldeto.stm.viewmodel.buy

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.peldeto.stm.data.model.BuyingInfoVO
import com.peldeto.stm.data.model.UnreadInfo
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.BuyRepository
import com.peldeto.stm.ui.page.common.FilterState
import kotlinx.coroutines.launch

class BuyViewModel(
    val globalStateManager: GlobalStateManager,
    val repository: BuyRepository,
    dataStore: DataStore
) : BaseViewModel<BuyUiState, Any>() {

    init {
        // Seeds the shared state before any list method reads uiState.value, because each of them
        // checks its flags first.
        updateUiState { createInitialState() }
    }

    override fun createInitialState(): BuyUiState {
        // The arguments are positional, so their order must match BuyUiState's constructor. The
        // three false flags, the 1, the empty lists, the null and the default wallet and unread
        // info are the state before anything loads.
        return BuyUiState(
            false,
            false,
            false,
            1,
            emptyList(),
            null,
            emptyList(),
            emptyList(),
            WalletInfo(),
            UnreadInfo()
        )
    }

    override fun setLoading(isLoading: Boolean) {
        // Only the loading flag changes, because copy keeps the lists, the page and every other
        // field as they are.
        updateUiState { copy(isLoading = isLoading) }
    }

    fun getBuyingJewelry(type: String, filterState: FilterState? = null, keyword: String? = null) {
        // The request is dropped, not queued, while a load is running or isMore is set, so a
        // second tap during a load does nothing.
        if (uiState.value.isMore || uiState.value.isLoading) return

        // Always starts again from the first page
        viewModelScope.launch {
            // Note that type moves to third place here.
            BuyViewModelGetBuyingJewelry(filterState, keyword, type, 1, this@BuyViewModel, true).run()
        }

    }

    /** The next page of the buying list, appended to it; same guard as getBuyingJewelry. */
    fun loadMore(type: String, filterState: FilterState? = null) {
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            // The page is read when the coroutine runs, so with page 3 in the state, page 4 is
            // requested. The keyword is null here, and false is passed where getBuyingJewelry
            // passes true.
            BuyViewModelGetBuyingJewelry(filterState, null, type, uiState.value.page + 1, this@BuyViewModel, false).run()
        }
    }

    /**
     * A null id is sent as an empty id.
     */
    fun getBuyingJewelryIngo(id: String?) {
        viewModelScope.launch {
            BuyViewModelGetBuyingJewelryInfo(this@BuyViewModel, id.orEmpty()).run()
        }
    }

    fun buyLaunchPayItemOfBuyer(activity: Activity, orderId: String, payMethod: String, callback: () -> Unit) {
        viewModelScope.launch {
            collectBuyLaunchPayItemOfBuyer(activity, orderId, payMethod, callback)
        }
    }

    fun receiveOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            collectReceiveOfBuyer(OrderNo, callback)
        }
    }

    fun confirmFriendOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            BuyViewModelConfirmFriendOfBuyer(this@BuyViewModel, OrderNo, callback).run()
        }
    }

    fun cancelOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            collectCancelOfBuyer(OrderNo, callback)
        }
    }

    fun cancelOfSeller(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            buyCancelOfSeller(OrderNo, callback)
        }
    }

    fun readyDeliverOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            collectReadyDeliverOfBuyer(OrderNo, callback)
        }
    }

    fun confirmAddFriendSeller(OrderNo: String?,callback: () -> Unit) {
        viewModelScope.launch {
            // A null order number skips the request, and the callback is then never called.
            if (OrderNo != null) {
                BuyViewModelConfirmAddFriendSeller(this@BuyViewModel, OrderNo,callback).run()
            }
        }
    }

    fun unpublishBuyItemOfSelf(item: BuyingInfoVO,callback: () -> Unit) {
        viewModelScope.launch {
            unpublishBuyItemOfSelfFlow(item,callback)
        }
    }

    fun getBuyingOrderList(status: String) {
        // Uses the same guard as the jewelry list. The three-argument overload gets page 1 and
        // true, as getBuyingJewelry's first load does.
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            getBuyingOrderList(1, status, true)
        }
    }

    fun getSellOrderList(status: String) {
        // Reads the same flags as the buying-order list, so a running buying-order load also
        // blocks this one.
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            getSellOrderList(1, status, true)
        }
    }


}
