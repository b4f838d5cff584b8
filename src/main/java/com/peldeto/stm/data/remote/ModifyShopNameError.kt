/*
 * Shows a failed envelope's error message as a toast on the main thread, and does nothing if the
 * envelope has no message.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.ApiEnvelope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun showModifyShopNameError(res: ApiEnvelope<Any>) {
    kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) {
        res.error?.message?.let { msg ->
            GlobalUiBus.showToast(msg)
        }
    }
}
