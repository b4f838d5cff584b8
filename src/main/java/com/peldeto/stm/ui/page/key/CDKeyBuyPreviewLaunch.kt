/*
 * Prepares the activity's screen, then posts a CDKeyItemAction built from the view model and 3 as
 * its UI state.
 */
package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.updateUiState
import util.setupScreen

fun launchBuyPreview(
    activity: ComponentActivity,
    viewModel: CDKeyViewModel
) {
    activity.setupScreen()
    viewModel.updateUiState(CDKeyItemAction(viewModel, 3))
}
