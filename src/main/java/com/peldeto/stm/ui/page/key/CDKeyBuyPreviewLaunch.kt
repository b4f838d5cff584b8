package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import util.setupScreen

fun launchBuyPreview(
    activity: ComponentActivity,
    viewModel: CDKeyViewModel
) {
    // Screen is configured before the view model state changes.
    activity.setupScreen()
    viewModel.updateUiState(CDKeyUiStateUpdater(viewModel, 3))
}
