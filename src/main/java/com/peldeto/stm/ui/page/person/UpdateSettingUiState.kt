/*
 * Same as updateRealNameUiState: one PersonStateReducer update with argument 1 and no other
 * effect.
 */
package com.peldeto.stm.ui.page.person

import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.viewmodel.person.PersonStateReducer
import com.peldeto.stm.viewmodel.person.PersonViewModel

// 更新界面状态
internal inline fun updateSettingUiState(viewModel: PersonViewModel) {
    viewModel.updateUiState(PersonStateReducer(viewModel, 1))
}
