/*
 * Connects the CD key screens to the CD key repository: paging product lists, listing a seller's
 * own keys and orders, listing buyer orders, searching, posting or unpublishing a key, and placing
 * a buy order. All four paging entry points share the page, isMore and isLoading fields of the
 * single CDKeyUiState, so only one paged request can start at a time. The work runs in
 * viewModelScope and is handed to task or body objects that receive this view model. User info is
 * copied from the global state manager once, when the view model is built.
 */
package com.peldeto.stm.viewmodel.cdkey

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.peldeto.stm.data.model.BuyCDKeyParams
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.data.model.WalletInfo
import com.peldeto.stm.data.remote.CDKeyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

// CD密钥业务ViewModel
@HiltViewModel
class CDKeyViewModel @Inject constructor(
    val globalStateManager: GlobalStateManager,
    val cdKeyRepository: CDKeyRepository,
    dataStore: DataStore,
) : BaseViewModel<CDKeyUiState, Any>() {

    // 创建界面初始状态，包含默认值。
    override fun createInitialState() = CDKeyUiState(
        isLoading = false,
        isMore = false,
        isEnd = false,
        page = 1,
        userInfo = null,
        buyLink = "",
        sellLink = "",
        cdKeyProducts = emptyList(),
        cdKeySellList = emptyList(),
        cdKeySearchProduct = emptyList(),
        cdKeySellProduct = emptyList(),
        cdKeyDetails = null,
        cdKeySellOrderData = emptyList(),
        cdKeyBuyOrderData = emptyList(),
        rate = 0.1,
        walletInfo = WalletInfo()
    )

    /**
     * This reads the global user info once, so later changes to it are not picked up here.
     */
    init {
        // 从全局状态同步用户信息
        updateUiState { copy(userInfo = globalStateManager.userInfo.value) }
    }

    // 拉取卖家全部状态的CD密钥销售订单分页列表。
    fun getPageSellCdkeyOrderOfSeller(isReset: Boolean) {
        // This guard skips the request while another page or a "more" load is in progress, so the
        // shared page counter is not advanced twice.
        if (uiState.value.isMore || uiState.value.isLoading) return
        // Page 3 with isReset false requests page 4, and any reset requests page 1; this method
        // does not store the new page itself.
        val page = if (isReset) 1 else uiState.value.page + 1
        viewModelScope.launch {
            // The seller list always asks for every status with "ALL", unlike the buyer list,
            // which passes the caller's status.
            GetPageSellCdkeyOrderOfSellerBody(page, "ALL", this@CDKeyViewModel, isReset)()
        }
    }

    // 状态更新方法。设置或重置加载界面状态标志。
    override fun setLoading(isLoading: Boolean) {
        // The isMore/isLoading guards at each paging entry point read this flag.
        updateUiState { copy(isLoading = isLoading) }
    }

    /**
     * 加载指定CD密钥商品的详情及其在售列表。
     */
    fun loadCDKeyDetails(id: String) {
        // Both requests use the same id, with the details requested before the list of keys on
        // sale.
        getCDKeyDetails(id)
        getListSellCDKey(id)
    }

    /**
     * 发布出售的CD密钥。
     */
    fun pushSellCDKey(
        activity: Activity, id: String?, code: String,
        version: String, price: String, payMethod: String,
    ) {
        // A null id is sent on as an empty string.
        viewModelScope.launch {
            // The task takes these arguments in a different order from this method's parameters.
            PushSellCdkeyTask(version, code, this@CDKeyViewModel, price, id.orEmpty(), payMethod, activity).run()
        }
    }

    /**
     * 下架自己出售的密钥，成功后回调。
     */
    fun unpublishSellItemOfSelf(
        itemInfo: CdKeyOrderInfoVO?,
        callback: () -> Unit
    ) {
        viewModelScope.launch {
            // A null item or a null sellCdkeyId still sends a request, with an empty id.
            val id = itemInfo?.sellCdkeyId ?: ""
            // The flow is collected to completion, and each emitted result is handed to the
            // handler together with the original item and the callback.
            cdKeyRepository.unpublishSellItemOfSelf(id)
                    // Drops the entries equal to the removed item locally instead of reloading the
                    // list.
                    .onEach { UnpublishResultHandler(this@CDKeyViewModel, callback, itemInfo).handle(it) }
                    .collect()
        }
    }

    /**
     * 分页查询CD密钥商品列表。
     */
    fun loadPageCDKey(isReset: Boolean) {
        if (uiState.value.isMore || uiState.value.isLoading) return
        // This uses the same page rule as the other paged lists: reset gives page 1, otherwise the
        // current page plus one.
        val page = if (isReset) 1 else uiState.value.page + 1
        getPageCDKey(page, isReset)
    }

    /**
     * 按关键字搜索CD密钥商品。
     */
    fun searchCDKey(keyword: String) {
        // Search has no paging guard and no page number, so it runs even while a paged load is
        // active.
        getPageSearchCDKey(keyword)
    }

    /**
     * 查询卖家出售的密钥列表，仅限自己名下的。
     */
    fun loadPageSellCDKeySelf(isReset: Boolean) {
        if (uiState.value.isMore || uiState.value.isLoading) return
        // A reset starts again from page 1; otherwise the next page after the shared counter is
        // used.
        val page = if (isReset) 1 else uiState.value.page + 1
        viewModelScope.launch {
            GetPageSellCDKeySelfBody(this@CDKeyViewModel, page, isReset)()
        }
    }

    /**
     * 查询买方参与的密钥订单分页列表。
     */
    fun loadPageSellCdkeyOrderOfBuyer(status: String, isReset: Boolean) {
        if (uiState.value.isMore || uiState.value.isLoading) return
        val page = if (isReset) 1 else uiState.value.page + 1
        viewModelScope.launch {
            // The buyer's status filter is passed through unchanged with the computed page.
            GetPageSellCdkeyOrderOfBuyerBody(page, status, this@CDKeyViewModel, isReset)()
        }
    }

    /**
     * 提交订单入口。
     */
    fun placeSellCdkeyOrderOfBuyer(
        activity: Activity,
        request: BuyCDKeyParams,
    ) {
        // Placing an order has no loading guard, so each call launches its own task.
        viewModelScope.launch {
            // The result handler shows the payment result once the order request returns.
            PlaceBuyCdkeyOrderTask(this@CDKeyViewModel, activity, request).run()
        }
    }
}
