/*
 * Prepares the activity's screen, then sets the view model's UI state to a CDKeyItemAction
 * carrying the view model and 3.
 */
package com.peldeto.stm.ui.page.key

import androidx.activity.ComponentActivity
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel
import com.peldeto.stm.viewmodel.updateUiState
import util.setupScreen

fun launchPushCDKey(
    activity: ComponentActivity,
    viewModel: CDKeyViewModel
) {
    activity.setupScreen()
    viewModel.updateUiState(CDKeyItemAction(viewModel, 3))
}
