/*
 * Requests CDKey details at most once per hasInitialized flag. The flag is set before the request,
 * so a repeated call skips it even while loading.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import routes.CDKeyItemHolder

/**
 * 首次进入页面时加载CDKey详情
 * 使用hasInitialized标记确保只执行一次
 */
fun loadCdKeyDetailsOnce(
    viewModel: CDKeyViewModel,
    key: CDKeyItemHolder,
    hasInitialized: MutableState<Boolean>,
) {
    if (!hasInitialized.value) {
        hasInitialized.value = true
        viewModel.loadCDKeyDetails(key.item.cdkeyId ?: "")
    }
}
