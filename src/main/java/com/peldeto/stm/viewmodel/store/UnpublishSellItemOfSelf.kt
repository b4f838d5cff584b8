/*
 * Takes a listed item off sale by collecting the repository flow with loading on, and forwards
 * each state, with params, to handleUnpublishSellItemResult.
 */
package com.peldeto.stm.viewmodel.store

import com.peldeto.stm.data.model.SellItemInfoVO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 下架商品
 */
suspend fun StoreViewModel.unpublishSellItemOfSelf(params: SellItemInfoVO? ,onResult:()->Unit){
    // A null params or a null sellItemId sends an empty id.
    val flow = storeRepository.unpublishSellItemOfSelf(params?.sellItemId ?: "")

    //流转发处理
    setLoading(true)
    flow.onEach { state ->
        handleUnpublishSellItemResult(state, params, onResult)
    }.collect()
}
