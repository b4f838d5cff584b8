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
) : BaseViewModel<BuyUiState>() {

    init {
        updateUiState { createInitialState() }
    }

    override fun createInitialState(): BuyUiState {
        // The arguments are positional, so their order must follow the BuyUiState constructor.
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
        updateUiState { copy(isLoading = isLoading) }
    }

    fun getBuyingJewelry(type: String, filterState: FilterState? = null, keyword: String? = null) {
        // A refresh asked for while a page or more is loading is dropped, not queued, so callers
        // must ask again once the flags are cleared.
        if (uiState.value.isMore || uiState.value.isLoading) return

        // Always starts again from the first page
        viewModelScope.launch {
            // This resolves to the same-named function that takes the view model, not to this
            // member, because the argument lists differ. Note that type moves to third place here.
            getBuyingJewelry(filterState, keyword, type, 1, this@BuyViewModel, isFirstLoad = true)
        }

    }

    /**
     * A null id is passed on unchanged.
     */
    fun getBuyingJewelryIngo(id: String?) {
        viewModelScope.launch {
            getBuyingJewelryIngo(this@BuyViewModel, id)
        }
    }

    fun buyLaunchPayItemOfBuyer(activity: Activity, orderId: String, payMethod: String, callback: () -> Unit) {
        viewModelScope.launch {
            buyLaunchPayItemOfBuyer(this@BuyViewModel, activity, orderId, payMethod, callback)
        }
    }

    fun receiveOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            receiveOfBuyer(this@BuyViewModel, OrderNo, callback)
        }
    }

    fun confirmFriendOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            confirmFriendOfBuyer(this@BuyViewModel, OrderNo, callback)
        }
    }

    fun cancelOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            cancelOfBuyer(this@BuyViewModel, OrderNo, callback)
        }
    }

    fun readyDeliverOfBuyer(OrderNo: String, callback: () -> Unit) {
        viewModelScope.launch {
            readyDeliverOfBuyer(this@BuyViewModel, OrderNo, callback)
        }
    }

    fun confirmAddFriendSeller(OrderNo: String?,callback: () -> Unit) {
        viewModelScope.launch {
            // A null order number does nothing, and the callback is never called.
            if (OrderNo != null) {
                confirmAddFriendSeller(this@BuyViewModel, OrderNo,callback)
            }
        }
    }

    fun unpublishBuyItemOfSelf(item: BuyingInfoVO,callback: () -> Unit) {
        viewModelScope.launch {
            unpublishBuyItemOfSelf(this@BuyViewModel, item,callback)
        }
    }

    fun getBuyingOrderList(status: String) {
        // This uses the same guard as getBuyingJewelry, so an in-flight load or page fetch blocks
        // the reload.
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            getBuyingOrderList(this@BuyViewModel, 1, status, isFirstLoad = true)
        }
    }

    fun getSellOrderList(status: String) {
        if (uiState.value.isMore || uiState.value.isLoading) return

        viewModelScope.launch {
            getSellOrderList(this@BuyViewModel, 1, status, isFirstLoad = true)
        }
    }


}
