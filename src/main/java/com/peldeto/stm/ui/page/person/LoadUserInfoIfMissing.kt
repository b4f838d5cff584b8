/*
 * Copies cached user info into local state, or requests a refresh when the UI state holds none.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.galnolio.core.model.UserInfo
import com.peldeto.stm.viewmodel.person.PersonUiState
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 加载用户信息（如果需要）
inline fun loadUserInfoIfMissing(
    viewModel: PersonViewModel,
    uiState: State<PersonUiState>,
    userInfo: MutableState<UserInfo?>
) {
    val value = uiState.value.userInfo
    if (value == null) {
        // userInfo is not written on this path, so it keeps its old value.
        viewModel.refreshUserInfo()
    } else {
        userInfo.value = uiState.value.userInfo
    }
}
