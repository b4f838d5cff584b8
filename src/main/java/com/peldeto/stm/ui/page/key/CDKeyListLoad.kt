/*
 * Starts the view model's first CD-key page load only while the caller-held flag is still false.
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.MutableState
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

fun loadCDKeyListOnce(
    viewModel: CDKeyViewModel,
    hasInitialized: MutableState<Boolean>
) {
    if (!hasInitialized.value) {
        hasInitialized.value = true
        // The flag is set before this call, so later calls never reload, even if this load fails.
        viewModel.loadPageCDKey(true)
    }
}
