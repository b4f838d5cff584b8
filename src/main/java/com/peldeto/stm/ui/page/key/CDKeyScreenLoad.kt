/*
 * Runs the first CD-key page load once per caller-held flag, which stays true afterwards.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

fun loadCDKeyScreenOnce(
    viewModel: CDKeyViewModel,
    hasInitialized: MutableState<Boolean>
) {
    if (!hasInitialized.value) {
        hasInitialized.value = true
        viewModel.loadPageCDKey(true)
    }
}
