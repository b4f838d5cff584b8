/*
 * Loads the jewelry game list only while hasInitialized is false.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.viewmodel.global.GlobalViewModel

/**
 * 初始化数据加载
 */
internal fun updateJewelryGame(localDataState: LocalState, result: List<JewelryGameVO>) {
    localDataState.jewelryGame = result.toMutableList()

}

/**
 * Polling starts on every call, outside the flag check; ViewModelCleanupObserver cancels
 * orderReminderJob on ON_DESTROY.
 */
internal suspend fun mainScreenInitEffect(
    globalViewmodel: GlobalViewModel,
    hasInitialized: MutableState<Boolean>,
    localDataState: LocalState
) {
    // 只在首次组合时加载 jewelryGame 数据
    if (!hasInitialized.value) {
        // Set before the load, so a second run skips it whether or not the first callback has run.
        hasInitialized.value = true
        globalViewmodel.loadJewelryGameList { result ->
            updateJewelryGame(localDataState, result)
        }
    }
    // 启动轮询
    globalViewmodel.startOrderReminderPolling()
}
