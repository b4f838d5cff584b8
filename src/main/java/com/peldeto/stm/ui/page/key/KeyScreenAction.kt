/*
 * Maps an action id to either a side effect or a fresh initial value. Navigation and toast ids run
 * their effect and return Unit, while the others build a new state holder on every call, so a
 * caller must keep the returned object to keep its value; any unknown id yields
 * mutableStateOf(false).
 */
package com.peldeto.stm.ui.page.key

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import routes.HomeRoute
import routes.SearchRoute

class KeyScreenAction(
    private val actionId: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (actionId) {
        0 -> { Navigator3.pop(); Unit }
        1 -> mutableStateOf(false)
        2 -> { Navigator3.pop(); Unit }
        // Ids 3 and 13 open the same search route with different tags, "KEY_PUSH" and "KEY".
        3 -> { Navigator3.navigate(SearchRoute("KEY_PUSH")); Unit }
        4 -> mutableStateOf("")
        5 -> mutableStateOf("")
        6 -> mutableStateOf("")
        7 -> mutableStateOf("ALIPAY")
        8 -> androidx.compose.runtime.mutableIntStateOf(1)
        9 -> mutableStateOf("")
        10 -> { Navigator3.pop(); Unit }
        11 -> mutableStateOf("ALL")
        12 -> mutableStateOf(false)
        13 -> { Navigator3.navigate(SearchRoute("KEY")); Unit }
        14 -> mutableStateOf(false)
        15 -> mutableStateOf(true)
        16 -> { Navigator3.pop(); Unit }
        17 -> mutableStateOf("")
        18 -> { Navigator3.pop(); Unit }
        19 -> { GlobalUiBus.showToast("发送成功"); Unit }
        20 -> { Navigator3.resetToWithFade(HomeRoute); Unit }
        21 -> mutableStateOf(TextFieldValue(""))
        22 -> mutableStateOf(false)
        // Each scroll holder starts at the first item with zero offset.
        23 -> androidx.compose.foundation.lazy.LazyListState(0, 0)
        24 -> androidx.compose.foundation.lazy.grid.LazyGridState(0, 0)
        25 -> androidx.compose.foundation.lazy.LazyListState(0, 0)
        26 -> androidx.compose.foundation.ScrollState(0)
        27 -> mutableStateOf(12)
        28 -> mutableStateOf(true)
        else -> mutableStateOf(false)
    }
}
