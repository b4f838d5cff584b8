/*
 * Starts the X5 engine environment with the application context and a new ControlViewModel. It
 * logs the start and logs any exception message instead of throwing.
 */
package com.peldeto.stm.ui.page.web

import androidx.activity.ComponentActivity
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.initX5Environment(activity: ComponentActivity) {
    try {
        log("initX5Environment start")
        QbSdk.initX5Environment(activity.applicationContext, ControlViewModel())
    } catch (e: Exception) {
        log("initX5Environment failed=${e.message}")
    }
}
