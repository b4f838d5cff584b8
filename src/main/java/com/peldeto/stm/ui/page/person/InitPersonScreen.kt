package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.i0_2
import com.peldeto.stm.viewmodel.person.PersonStateReducer
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 初始化个人屏幕数据
inline fun initPersonScreen(viewModel: PersonViewModel, hasInitialized: i0_2<Boolean>) {
    viewModel.updateUiState(PersonStateReducer(viewModel, 1))

    val value = hasInitialized.value
    // Only the first call loads user info; the state update above runs on every call.
    if (!value) {
        hasInitialized.value = true
        viewModel.loadUserInfo()
    }
}
