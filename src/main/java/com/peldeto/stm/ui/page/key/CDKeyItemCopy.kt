package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import com.peldeto.stm.data.model.CDKeyProductItem
import routes.CDKeyItemHolder

/**
 * 将传入的key中的商品项复制到可变状态中
 */
fun copyKeyItemToState(
    key: CDKeyItemHolder,
    cdKeyData: MutableState<CDKeyProductItem?>,
) {
    // This replaces whatever the state holds, including details written by syncCdKeyDetails, so
    // calling it after a sync brings back the list item.
    cdKeyData.value = key.item
}
