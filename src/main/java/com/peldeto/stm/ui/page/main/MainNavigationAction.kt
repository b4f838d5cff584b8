/*
 * Returns either a fresh Compose state object or the result of a navigation side effect, chosen by
 * an integer id. Ids that yield state give a new LazyGridState, string, boolean or int holder on
 * every call, so a caller that wants to keep it must hold on to it. The other ids call Navigator3
 * to pop, or to open the web page, feedback, account form or recharge records routes, and return
 * Unit.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.WebData
import com.peldeto.stm.ui.page.person.amountOptions
import routes.AccountFormKey
import routes.FeedbackKey
import routes.RechargeRecordsKey
import routes.WebPageKey

class MainNavigationAction(
    private val actionId: Int,
) : () -> Any {
    /**
     * The result type depends on the id, so callers cast the Any themselves; any id outside 0 to
     * 28 falls to the else branch, which seeds an int holder with the last entry of amountOptions.
     */
    override fun invoke(): Any = when (actionId) {
        0 -> LazyGridState(0, 0)
        1 -> mutableStateOf("ALIPAY")
        2 -> Unit
        3 -> mutableStateOf("ALL")
        4 -> mutableStateOf(false)
        5 -> { Navigator3.pop(); Unit }
        6 -> mutableStateOf("ALL")
        7 -> { Navigator3.pop(); Unit }
        8 -> { Navigator3.pop(); Unit }
        9 -> { Navigator3.pop(); Unit }
        10 -> mutableStateOf("ALL")
        11 -> mutableStateOf(false)
        12 -> { Navigator3.pop(); Unit }
        13 -> { Navigator3.pop(); Unit }
        14 -> {
            Navigator3.navigate(
                WebPageKey(WebData("https://beian.miit.gov.cn/#/Integrated/index")),
            )
            Unit
        }

        15 -> { Navigator3.navigate(FeedbackKey); Unit }
        16 -> {
            // The lambda passed here builds a new action with id 17 and runs it, which pops
            // Navigator3; when that lambda is run is up to GlobalUiBus.
            GlobalUiBus.showAlertDialog(
                "你反馈的内容已提交，我们将尽快处理",
                null,
                "确认",
                null,
                { MainNavigationAction(17)() },
                null,
                false,
            )
            Unit
        }

        17 -> { Navigator3.pop(); Unit }
        18 -> { Navigator3.pop(); Unit }
        19 -> mutableStateOf(false)
        20 -> { Navigator3.navigate(AccountFormKey); Unit }
        21 -> mutableStateOf("")
        22 -> mutableStateOf("")
        23 -> mutableStateOf("")
        24 -> { Navigator3.pop(); Unit }
        25 -> { Navigator3.pop(); Unit }
        26 -> {
            amountOptions
            Unit
        }

        27 -> { Navigator3.pop(); Unit }
        28 -> { Navigator3.navigate(RechargeRecordsKey); Unit }
        else -> mutableIntStateOf(amountOptions.last())
    }
}
