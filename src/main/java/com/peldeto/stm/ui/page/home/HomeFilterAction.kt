/*
 * Bundles several HomeScreen handlers into one zero-argument function chosen by actionId. Each
 * branch reads the current filterState and the selected game id (an empty string when there is
 * none) and then either calls a HomeViewModel loader or opens a bottom sheet whose result is
 * routed through FilterDialogCallback. Sheet ids 0 and 3 pair with callback ids 0 and 1. A filter
 * picked from the sheet opened by 0 therefore reloads recommended jewelry, and one picked from the
 * sheet opened by 3 reloads jewelry data.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.MutableState
import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.LocalDialogHandle
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.ui.page.common.FilterBottomSheet
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.viewmodel.home.HomeViewModel

/**
 * HomeFilterAction — HomeScreen 中筛选弹窗与数据加载的 lambda。
 *
 * actionId:
 *   0 = 打开底部筛选弹窗 (HomeDialogContent 0)
 *   1 = getRecommendedJewelry (刷新)
 *   2 = getJewelryMore
 *   3 = 打开底部筛选弹窗 (HomeDialogContent 1)
 *   4 = getJewelryData (刷新)
 *   其他 = getJewelryData (不刷新)
 */
class HomeFilterAction(
    val filterState: MutableState<FilterState>,
    val viewModel: HomeViewModel,
    val localState: LocalState,
    val actionId: Int,
) : () -> Any? {

    /**
     * Takes the view model first and only reorders its arguments into the primary constructor, so
     * both argument orders build the same action.
     */
    constructor(
        viewModel: HomeViewModel,
        localState: LocalState,
        filterState: MutableState<FilterState>,
        actionId: Int,
    ) : this(filterState, viewModel, localState, actionId)

    override operator fun invoke(): Any? {
        when (actionId) {
            0 -> {
                // LocalDialogHandle is read inside the popup block when that content composes, not
                // when this action runs. If the handle is null, both the dismiss lambda and the
                // callback's close do nothing.
                GlobalUiBus.showPopup(
                    {
                        // The sheet's own dialog handle closes it, as the decompiled HomeDialogContent 0 did.
                        val dialogHandle = LocalDialogHandle.current
                        FilterBottomSheet(filterState.value, { dialogHandle?.close() }, { FilterDialogCallback(dialogHandle, viewModel, localState, filterState, 0)(it) })
                    },
                    DialogStyle.Bottom,
                    true,
                    true,
                )
            }
            1 -> {
                val filter = filterState.value
                viewModel.getRecommendedJewelry(
                    isRefresh = true,
                    filterState = filter,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
            // Loads more items with the same filter and game id as branch 1, passing no isRefresh
            // flag.
            2 -> {
                val filter = filterState.value
                viewModel.getJewelryMore(
                    filterState = filter,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
            3 -> {
                GlobalUiBus.showPopup(
                    {
                        // The sheet's own dialog handle closes it, as the decompiled HomeDialogContent 1 did.
                        val dialogHandle = LocalDialogHandle.current
                        FilterBottomSheet(filterState.value, { dialogHandle?.close() }, { FilterDialogCallback(dialogHandle, viewModel, localState, filterState, 1)(it) })
                    },
                    DialogStyle.Bottom,
                    true,
                    true,
                )
            }
            4 -> {
                val filter = filterState.value
                viewModel.getJewelryData(
                    isRefresh = true,
                    filterState = filter,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
            else -> {
                // Any id outside 0–4 ends here and reloads jewelry data with isRefresh false,
                // unlike branch 4.
                val filter = filterState.value
                viewModel.getJewelryData(
                    isRefresh = false,
                    filterState = filter,
                    gameId = localState.gameItem?.gameId ?: "",
                )
            }
        }
        return Unit
    }

}
