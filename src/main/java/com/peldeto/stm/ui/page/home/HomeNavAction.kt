/*
 * Maps an actionId to one of many lambdas that capture nothing. Some ids return a plain Int or a
 * freshly created MutableState to be used as remembered initial values. Others navigate with
 * Navigator3, or pop the back stack, and return Unit. Each call to a state-returning id builds a
 * new state object, so callers must keep the result. Ids 7, 8, 9, 19, 21, 23 and 24 all just pop,
 * and HomeStoreAction passes id 8 as its callback after unpublishing an item.
 */
package com.peldeto.stm.ui.page.home

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.PaymentResultParams
import com.peldeto.stm.ui.page.common.FilterState
import routes.CategoryRoute
import routes.PaymentResultRoute
import routes.SearchRoute
import routes.TradeRoute

/**
 * HomeNavAction — HomeScreen 中无捕获的简单 lambda：导航、返回以及 remember 的初始状态。
 */
class HomeNavAction(val actionId: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (actionId) {
            0 -> 1
            1 -> Int.MAX_VALUE
            2 -> {
                Navigator3.navigate(CategoryRoute("recommended"))
                Unit
            }
            // Ids 3, 6 and 25 each return a new state starting at false, while id 11 returns one
            // starting at true.
            3 -> mutableStateOf(false)
            4 -> {
                Navigator3.navigate(SearchRoute(""))
                Unit
            }
            5 -> mutableStateOf(FilterState())
            6 -> mutableStateOf(false)
            7 -> {
                Navigator3.pop()
                Unit
            }
            8 -> {
                Navigator3.pop()
                Unit
            }
            9 -> {
                Navigator3.pop()
                Unit
            }
            // Ids 10 and 26 give an int state starting at 0, and id 17 gives one starting at 1.
            10 -> mutableIntStateOf(0)
            11 -> mutableStateOf(true)
            12 -> {
                // 仅读取共享列表，无其他操作
                HomeListHolder.items
                Unit
            }
            13 -> {
                Navigator3.navigate(TradeRoute("BUY"))
                Unit
            }
            14 -> {
                Navigator3.navigate(PaymentResultRoute(PaymentResultParams("SELL")))
                Unit
            }
            15 -> {
                Navigator3.navigate(PaymentResultRoute(PaymentResultParams("BUY")))
                Unit
            }
            // Id 16 and every id above 28 both produce a new state holding "ALIPAY".
            16 -> mutableStateOf("ALIPAY")
            17 -> mutableIntStateOf(1)
            18 -> mutableStateOf("")
            19 -> {
                Navigator3.pop()
                Unit
            }
            20 -> mutableStateOf(FilterState())
            21 -> {
                Navigator3.pop()
                Unit
            }
            22 -> mutableStateOf(TextFieldValue(""))
            23 -> {
                Navigator3.pop()
                Unit
            }
            24 -> {
                Navigator3.pop()
                Unit
            }
            25 -> mutableStateOf(false)
            26 -> mutableIntStateOf(0)
            27 -> mutableStateOf("standard")
            28 -> mutableStateOf("SERVICER_ACTIVATE")
            else -> mutableStateOf("ALIPAY")
        }
    }
}
