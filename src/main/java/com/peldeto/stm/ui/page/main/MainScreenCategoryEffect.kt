/*
 * Requests the categories of the selected game and stores them in localDataState.categoryData.
 */
package com.peldeto.stm.ui.page.main

import com.peldeto.stm.data.model.CategoryVo
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.viewmodel.global.GlobalViewModel

/**
 * 商品分类加载
 */
internal fun updateCategoryData(localDataState: LocalState, result: List<CategoryVo>) {
    // Stores a new mutable list; an empty result leaves categoryData empty.
    localDataState.categoryData = result.toMutableList()
}

internal suspend fun mainScreenCategoryEffect(
    localDataState: LocalState,
    globalViewmodel: GlobalViewModel
) {
    // 当选中 gameItem 时，加载商品分类
    localDataState.gameItem?.gameId?.let { gameId ->
        globalViewmodel.loadCategoryList(gameId.toString()) { result ->
            updateCategoryData(localDataState, result)
        }
    }
}
