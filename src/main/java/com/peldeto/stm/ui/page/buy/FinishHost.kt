/*
 * Suspends while ActivityHelper.configure runs on the given activity and returns its result.
 */
package com.peldeto.stm.ui.page.buy

import androidx.activity.ComponentActivity
import helper.ActivityHelper

suspend fun finishHost(
    context: ComponentActivity
) = ActivityHelper.configure(context)
