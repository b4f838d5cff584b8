/*
 * Applies a PersonStateReducer update on every call, but refreshes user info only once per
 * hasInitialized flag.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.updateUiState
import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.person.PersonStateReducer
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 初始化个人屏幕数据
internal inline fun initPersonScreen(viewModel: PersonViewModel, hasInitialized: MutableState<Boolean>) {
    viewModel.updateUiState(PersonStateReducer(viewModel, 1))

    val value = hasInitialized.value
    if (!value) {
        // The flag is set before the refresh, so later calls with this flag skip it.
        hasInitialized.value = true
        viewModel.refreshUserInfo()
    }
}
