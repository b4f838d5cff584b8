package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import util.setupScreen

fun launchPushCDKey(
    activity: ComponentActivity,
    viewModel: CDKeyViewModel
) {
    activity.setupScreen()
    // Same update as launchBuyPreview, so both launches reach one state.
    viewModel.updateUiState(CDKeyUiStateUpdater(viewModel, 3))
}
