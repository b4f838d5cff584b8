package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 加载用户信息（如果需要）
inline fun loadUserInfoIfMissing(
    viewModel: PersonViewModel,
    uiState: g1_2<PersonUiState>,
    userInfo: i0_2<UserInfo?>
) {
    val value = uiState.value.userInfo
    // With no user info in the state, fetch it; otherwise copy the existing value without
    // reloading.
    if (value == null) {
        viewModel.loadUserInfo()
    } else {
        userInfo.value = uiState.value.userInfo
    }
}
