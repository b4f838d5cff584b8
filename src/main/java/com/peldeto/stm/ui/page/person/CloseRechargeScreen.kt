/*
 * Hands the given context to ActivityUtils.updateActivity and does nothing else.
 */
package com.peldeto.stm.ui.page.person

import androidx.activity.o_2
import util.ActivityUtils

// 充值页面启动时调用
inline fun closeRechargeScreen(context: o_2) {
    ActivityUtils.updateActivity(context)
}
