/*
 * Maps an integer action id to one action for the person pages and returns that action's result as
 * Any. Ids 0, 1, 4, 7–11, 14, 21, 22, 24–26 and any unlisted id navigate. Ids 2, 3, 16 and 17 open
 * bottom popups. Ids 5, 6, 13, 15, 18–20, 23, 27 and 28 create a fresh Compose state holder with a
 * starting value. Id 12 ends the process. Callers must cast the result to the type their id
 * yields, so an id and its call site have to change together.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import com.galnolio.core.navigation.DialogStyle
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3

import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.store.composableLambda3
import com.peldeto.stm.ui.page.store.composableLambda4

import routes.AccountSecurityRoute
import routes.BankCardRoute
import routes.HomeRoute
import routes.IdentityVerifyRoute
import routes.ProfileEditRoute
import routes.WithdrawRoute

import kotlin.system.exitProcess

class PersonActionHandler(private val actionId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            0 -> Navigator3.pop()
            1 -> Navigator3.navigate(ProfileEditRoute)

            2 -> {
                GlobalUiBus.showPopup(
                    cachedLambda3,
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }
            3 -> {
                GlobalUiBus.showPopup(
                    TitleLambda,
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }

            4-> Navigator3.navigate(IdentityVerifyRoute)

            // "类型"
            5-> mutableStateOf("类型")
            // Ids 6 and 13 share a starting value, but each call still creates its own separate
            // state object.
            6,13 -> mutableStateOf("ALL")
            7 -> Navigator3.pop()
            8 -> Navigator3.navigate(BankCardRoute)
            9 -> Navigator3.pop()
            10 -> Navigator3.navigate(WithdrawRoute)
            11 -> Navigator3.pop()
            // exitProcess never returns, so this branch has type Nothing and yields no value to
            // the caller.
            12 -> exitProcess(0)


            14 -> Navigator3.pop()
            15 -> mutableStateOf("")


            16 -> {
                GlobalUiBus.showPopup(
                    composableLambda3,
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }
            17 ->{
                GlobalUiBus.showPopup(
                    composableLambda4,
                    DialogStyle.Bottom,
                    true,
                    true
                )
            }

            18 -> mutableStateOf("ALIPAY")
            // This is the only branch that makes an int-specialised state, so its call site must
            // cast to an int state and not to a String state.
            19 -> mutableIntStateOf(1)
            20 -> mutableStateOf("")
            21 -> Navigator3.pop()
            22 -> Navigator3.resetTo(HomeRoute)
            // Each call builds a new FilterState, so two invocations never share filter settings.
            23 -> mutableStateOf(FilterState())
            24 -> Navigator3.navigate(AccountSecurityRoute)

            25 -> Navigator3.pop()
            26 -> Navigator3.pop()
            27 -> mutableStateOf(false)
            28-> mutableStateOf(FilterState())
            else -> Navigator3.pop()

        }
    }
}
