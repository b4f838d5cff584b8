/*
 * Fetches game and category lists for callers and tracks unread message counts and order-change
 * notices in GlobalUiState. Each one-off load launches a coroutine in viewModelScope and passes
 * successful data to a callback, while failures are only logged. Polling runs a loop that
 * refreshes the unread counts and then the order notice every 30 seconds, until its job is
 * cancelled or the scope ends.
 */
package com.peldeto.stm.viewmodel.global

import androidx.lifecycle.viewModelScope
import com.galnolio.core.base.BaseViewModel
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.network.toUserMessage
import com.galnolio.core.utils.Logger
import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.remote.GlobalRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// 全局业务ViewModel：游戏列表、商品分类、未读消息数
class GlobalViewModel(
    val globalStateManager: GlobalStateManager,
    val globalRepository: GlobalRepository,
    dataStore: DataStore,
) : BaseViewModel<GlobalUiState, Any>() {

    // 订单提醒轮询任务，页面销毁时由页面取消
    var orderReminderJob: Job? = null

    override fun createInitialState() = GlobalUiState()

    override fun setLoading(isLoading: Boolean) {
        updateUiState { copy(isLoading = isLoading) }
    }

    // 加载游戏列表，成功后把列表交给回调
    fun loadJewelryGameList(onResult: (List<JewelryGameVO>) -> Unit) {
        // Each call starts a new coroutine. onResult runs for every Success the flow emits and
        // never for a Failure.
        viewModelScope.launch {
            globalRepository.getJewelryGameList().collect { state ->
                when (state) {
                    is NetworkResult.Success -> onResult(state.data)
                    is NetworkResult.Failure -> Logger.d("请求失败=" + state.error.toUserMessage())
                }
            }
        }
    }

    // 加载指定游戏的商品分类，成功后把列表交给回调
    fun loadCategoryList(gameId: String, onResult: (List<CategoryVo>) -> Unit) {
        viewModelScope.launch {
            globalRepository.getCategoryList(gameId).collect { state ->
                when (state) {
                    is NetworkResult.Success -> onResult(state.data)
                    is NetworkResult.Failure -> Logger.d("请求失败=" + state.error.toUserMessage())
                }
            }
        }
    }

    // 定时刷新未读消息数与订单变动提醒；再次调用时先停掉上一次的轮询
    fun startOrderReminderPolling() {
        // Cancelling first keeps at most one polling loop alive, since each call replaces the
        // stored job.
        orderReminderJob?.cancel()
        orderReminderJob = viewModelScope.launch {
            while (isActive) {
                // The two requests run one after another, and the delay starts only after both
                // finish, so each cycle takes 30 seconds plus the request time.
                loadUnviewedCount()
                loadOrderNotice()
                delay(ORDER_REMINDER_INTERVAL_MS)
            }
        }
    }

    fun refreshUnviewedCount() {
        viewModelScope.launch { loadUnviewedCount() }
    }

    // 标记某类消息为已读，再刷新未读数
    fun markMessageNoticeViewed(type: String) {
        viewModelScope.launch {
            globalRepository.viewedMessageNoticeOfSelf(type).collect { state ->
                if (state is NetworkResult.Failure) Logger.d("请求失败=" + state.error.toUserMessage())
            }
            // Runs after the mark-as-viewed flow completes, whether or not it failed.
            loadUnviewedCount()
        }
    }

    // 未读的订单变动提醒；同一条提醒只放进状态一次
    private suspend fun loadOrderNotice() {
        // Updates the state only for a notice that has an order and whose id differs from the
        // stored one, so a repeated notice does not emit the same value again.
        globalRepository.getUnviewedMessageNotice().collect { state ->
            if (state is NetworkResult.Success && state.data.order != null &&
                state.data.messageNoticeId != uiState.value.orderNotice?.messageNoticeId
            ) {
                updateUiState { copy(orderNotice = state.data) }
            }
        }
    }

    private suspend fun loadUnviewedCount() {
        // On failure the previous unread counts are kept.
        globalRepository.getAllUnviewedMessageNoticeCountOfSelf().collect { state ->
            when (state) {
                is NetworkResult.Success -> updateUiState { copy(unreadData = state.data) }
                is NetworkResult.Failure -> Logger.d("请求失败=" + state.error.toUserMessage())
            }
        }
    }

    companion object {
        private const val ORDER_REMINDER_INTERVAL_MS = 30_000L
    }
}
