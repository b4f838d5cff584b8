/*
 * Switches the activity window to resize its layout when the soft keyboard opens, printing any
 * exception instead of throwing it.
 */
package com.peldeto.stm.ui.page.web

import android.view.WindowManager
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.setSoftInputAdjust(activity: ComponentActivity) {
    try {
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
