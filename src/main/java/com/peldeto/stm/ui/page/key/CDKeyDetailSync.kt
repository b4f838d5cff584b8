/*
 * Copies the view model's detail item into the local Compose state. A null detail leaves the
 * previous local value unchanged.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.viewmodel.cdkey.CDKeyUiState

/**
 * 同步ViewModel详情到本地状态
 * uiState.cdKeyDetails不为null时更新本地状态
 */
fun syncCdKeyDetails(
    uiState: State<CDKeyUiState>,
    cdKeyData: MutableState<CDKeyProductItem?>,
) {
    uiState.value.cdKeyDetails?.let {
        cdKeyData.value = it
    }
}
