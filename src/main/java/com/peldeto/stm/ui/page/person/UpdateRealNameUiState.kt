/*
 * Applies the same PersonStateReducer(viewModel, 1) update as initPersonScreen, but without its
 * one-time user info refresh.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.person.PersonStateReducer
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 更新界面状态
internal inline fun updateRealNameUiState(viewModel: PersonViewModel) {
    viewModel.updateUiState(PersonStateReducer(viewModel, 1))
}
