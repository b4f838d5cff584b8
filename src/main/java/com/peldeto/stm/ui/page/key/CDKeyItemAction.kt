/*
 * Dispatches a one-argument callback by type. Types 0 and 1 delist a sell entry and return Unit.
 * Type 2 and any other type return a copy of the given CDKeyUiState with userInfo refreshed from
 * the view model's global state manager.
 */
package com.peldeto.stm.ui.page.key

import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.CdKeyOrderInfoVO
import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

/**
 * CDKey 出售列表使用的单参数回调：
 * 0、1 下架出售信息并在完成后执行 [CDKeyNavCallback]；
 * 其他类型用全局状态中的用户信息更新 UI 状态（CDKeyUiState 不含交易配置）。
 */
class CDKeyItemAction(
    private val viewModel: CDKeyViewModel,
    private val type: Int,
) : (Any?) -> Any? {
    override fun invoke(block: Any?): Any? {
        return when (type) {
            // block must be a CDKeyProductItem here, or the cast throws ClassCastException.
            0 -> {
                // 按商品的 cdkeyId 下架出售信息
                val item = block as CDKeyProductItem
                // Builds a fresh order object that carries only the item's cdkeyId as sellCdkeyId.
                val sellItem = CdKeyOrderInfoVO().copy(sellCdkeyId = item.cdkeyId )
                // Completion type 0 reloads the CDKey page and then pops the current screen.
                viewModel.unpublishSellItemOfSelf(sellItem,CDKeyNavCallback(viewModel,0))
                Unit
            }
            1 -> {
                // 下架sell信息
                val item = block as CdKeyOrderInfoVO
                // Type 9 falls into CDKeyNavCallback's else branch, which reloads the seller's own
                // sell list with true.
                viewModel.unpublishSellItemOfSelf(item,CDKeyNavCallback(viewModel,9))
                Unit
            }
            2 -> {
                // 用全局状态刷新用户信息
                val state = block as CDKeyUiState
                val stateManager = viewModel.globalStateManager
                // The caller must use the returned copy; block itself is not modified.
                state.copy(
                    userInfo = stateManager.userInfo.value,
                )
            }
            else -> {
                // 用全局状态刷新用户信息
                val state = block as CDKeyUiState
                val userInfo = viewModel.globalStateManager.userInfo.value
                state.copy(
                    userInfo = userInfo,
                )
            }
        }
    }
}
