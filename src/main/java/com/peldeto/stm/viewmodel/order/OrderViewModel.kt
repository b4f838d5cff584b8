/*
 * Backs the order or transaction-record screen: it keeps an OrderUiState, fills walletInfo from
 * ConfigLoader at construction, and turns each user action into a task object launched in
 * viewModelScope. Each task receives this view model, so the task can read and update its state.
 * Only the list loader is gated, on the current isMore and isLoading flags, and it works out which
 * page to request before launching.
 */
package com.peldeto.stm.viewmodel.order

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.JewelryRepository
import com.peldeto.stm.viewmodel.buy.FlagStateUpdater
import com.peldeto.stm.viewmodel.updateUiState
import app.media.ConfigLoader
import kotlinx.coroutines.launch

/**
 * 订单或交易记录的ViewModel
 * @param globalStateManager 全局状态管理器
 */
class OrderViewModel(
    val globalStateManager: GlobalStateManager,
    val jewelryRepository: JewelryRepository,
    dataStore: DataStore
) : BaseViewModel<OrderUiState, Any>() {

    init {
        // Replaces the empty WalletInfo from createInitialState with the configured wallet info.
        updateUiState { copy(walletInfo = ConfigLoader.getWalletInfo(globalStateManager)) }
    }

    override fun createInitialState() = OrderUiState(
        isLoading = false,
        isMore = false,
        isEnd = false,
        page = 1,
        buyOrderData = emptyList(),
        walletInfo = WalletInfo()
    )

    /**
     * 查询购买订单列表
     * @param type 查询类型
     * @param refresh 是否从第一页重新加载
     */
    fun getBuyOrderList(
        type: String,
        refresh: Boolean
    ) {
        // Starts nothing while isMore or isLoading is true, so a call made during a running load
        // is dropped instead of queued.
        if (!uiState.value.isMore && !uiState.value.isLoading) {
            // With refresh false the next page is requested, for example page 3 when the state
            // holds page 2; with refresh true it restarts at page 1.
            val page = if (!refresh) 1 + uiState.value.page else 1
            viewModelScope.launch {
                // The task object is built and then invoked at once inside the coroutine.
                GetBuyOrderListTask(
                    this@OrderViewModel,
                    type,
                    page,
                    refresh
                )()
            }
        }
    }

    /**
     * 卖家订单购买方支付操作
     */
    fun launchPayItemOfBuyer(
        activity: Activity,
        item: SellOrderInfoVO,
        pay: String,
        afterAction: () -> Unit
    ) {
        viewModelScope.launch {
            LaunchPayItemOfBuyerTask(
                this@OrderViewModel,
                activity,
                item,
                pay,
                afterAction
            )()
        }
    }

    /**
     * 取消订单
     * @param item 取消的订单数据
     * @param afterAction 回调操作
     */
    fun onCancelOrder(
        item: SellOrderInfoVO,
        afterAction: () -> Unit
    ) {
        // Unlike the list loader, this launches without checking any flag, so repeated calls each
        // start their own task.
        viewModelScope.launch { CancelOrderTask(this@OrderViewModel, item, afterAction)() }
    }

    /**
     * 申请好友
     * @param item 申请的数据
     * @param afterAction 回调操作
     */
    fun onAddFriend(
        item: SellOrderInfoVO,
        afterAction: () -> Unit
    ) {
        viewModelScope.launch { AddFriendTask(this@OrderViewModel, item, afterAction)() }
    }

    /**
     * 买家收货
     * @param item 订单数据
     * @param afterAction 回调操作
     */
    fun receiveOfBuyer(
        item: SellOrderInfoVO,
        afterAction: () -> Unit
    ) {
        viewModelScope.launch { ReceiveOfBuyerTask(this@OrderViewModel, item, afterAction)() }
    }

    /**
     * 设置加载状态
     */
    override fun setLoading(isLoading: Boolean) {
        updateUiState(FlagStateUpdater(5, isLoading))
    }
}
