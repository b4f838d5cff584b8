/*
 * Passes the given activity to ActivityHelper.onScreenEnter and does nothing else.
 */
package com.peldeto.stm.ui.page.order.buy

import activityhelper.ActivityHelper
import androidx.activity.ComponentActivity

fun buyListOrderContextEffect(context: ComponentActivity) {
    ActivityHelper.onScreenEnter(context)
}
