/*
 * Packs many small lambdas into one class, where the index chosen at construction picks one branch
 * of invoke. Most branches take a composer and an int of dirty flags and call T with bits taken
 * from those flags. They emit content when T returns true and call W when it returns false. Other
 * branches take only the composer, ignore the second argument and pass a value made by j.z into a
 * screen function. Branch 4 instead flattens a FilterState into a list and returns it, while every
 * other branch returns Unit.
 */
package com.peldeto.app

import androidx.compose.foundation.layout.J0_2
import androidx.compose.material3.G0_2
import androidx.compose.material3.M_2
import androidx.compose.material3.N_2
import androidx.compose.runtime.t_2
import app.function.Lambda2
import com.galnolio.core.ui.components.EmptyCenterLayout
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.home.HomeScreens
import com.peldeto.stm.ui.page.home.HomeScreenKt
import com.peldeto.stm.ui.page.key.CDKeyComposablesKt
import com.peldeto.stm.ui.page.login.LoginScreenKt
import com.peldeto.stm.ui.page.main.MainScreenKt
import com.peldeto.stm.ui.page.order.buy.BuyOrderComponentsKt
import com.peldeto.stm.ui.page.order.cdkey.CDKeyOrderScreen
import com.peldeto.stm.ui.page.order.sell.SellListOrderScreenHost
import lists.ListBuilders

/** Shared two-argument lambda; [index] selects which composable content or saver it runs. */
class ScreenContentDispatcher(@JvmField val index: Int) : Lambda2 {

    /**
     * The first argument is discarded, so the object behaves exactly like one built with index
     * alone.
     */
    constructor(ignored: Int, index: Int) : this(index)

    /**
     * Arguments are cast to the types the selected branch expects, so passing the wrong types for
     * an index fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                // T receives the lowest bit of $dirty and whether the two lowest bits differ from
                // 2. For $dirty = 2 the second argument is false, and for 0, 1 or 3 it is true.
                // The content below is emitted only when T returns true.
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    AppNavigation.AppNavHost(null, `$composer`, 0)
                } else {
                    `$composer`.W()
                }
            }
            1 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    // Shows a fixed placeholder message in an EmptyCenterLayout; branches 21, 22,
                    // 24, 27 and 28 make the same call with the same text.
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            2 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    // Same placeholder text as branch 5. Branches 7, 12 and 14 share a different
                    // text, and branch 3 uses another.
                    EmptyCenterLayout(null, "暂无饰品", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            3 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无求购信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            4 -> {
                // Take secondAccId "a", min "1", max "9", a null preset and selectedIds ["x",
                // "y"]; the result is ["a", "1", "9", "", "2", "x", "y"]. With no selected ids,
                // the list ends at the count "0".
                val state = p2 as FilterState
                val selectedIds = state.selectedIds
                // Flattened layout: the scalar fields, the id count, then the ids themselves
                val values = ListBuilders.newBuilder()
                values.add(state.secondAccId)
                values.add(state.min)
                values.add(state.max)
                val preset = state.preset
                // A null preset is written as an empty string, so the field still holds its
                // position in the list.
                values.add(preset ?: "")
                values.add(selectedIds.size.toString())
                values.addAll(selectedIds)

                // Returns here instead of reaching the final Unit, which makes this the only
                // branch with a list result.
                return ListBuilders.build(values)
            }
            5 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无饰品", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            6 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                // Emits nothing of its own. When T returns true the branch simply ends, and only
                // the false case calls W. Branch 15 is identical.
                if (!`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    `$composer`.W()
                }
            }
            7 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无商品", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            8 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    // Branches 19 and 25 repeat this exact call, with the label "Navigation" and
                    // the value 32 passed to J0_2.k.
                    G0_2.b(kotlin.collections.o_2.O(), "Navigation", J0_2.k(androidx.compose.ui.q.b, 32), (`$composer`.j(N_2.a) as M_2).a, `$composer`, 432, 0)
                } else {
                    `$composer`.W()
                }
            }
            9 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                // Reads only the composer and ignores the second argument. This branch passes 7 to
                // j.z, whereas branches 10, 11, 16, 17, 18, 23 and the fallback pass 1.
                HomeScreenKt.RecommendTitle(`$composer`, androidx.compose.runtime.j.z(7))
            }
            10 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                HomeScreens.listDivider(`$composer`, androidx.compose.runtime.j.z(1))
            }
            11 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                CDKeyComposablesKt.SearchHeader(`$composer`, androidx.compose.runtime.j.z(1))
            }
            12 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无商品", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            13 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    // Calls SearchHeader with 0 as its last argument. Branch 11 calls it too, but
                    // takes no dirty flags and passes the value from j.z instead.
                    CDKeyComposablesKt.SearchHeader(`$composer`, 0)
                } else {
                    `$composer`.W()
                }
            }
            14 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无商品", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            15 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (!`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    `$composer`.W()
                }
            }
            16 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                LoginScreenKt.LoginScreen(`$composer`, androidx.compose.runtime.j.z(1))
            }
            17 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                MainScreenKt.MainScreen(`$composer`, androidx.compose.runtime.j.z(1))
            }
            18 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                BuyOrderComponentsKt.BuyListOrderScreen(`$composer`, androidx.compose.runtime.j.z(1))
            }
            19 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    G0_2.b(kotlin.collections.o_2.O(), "Navigation", J0_2.k(androidx.compose.ui.q.b, 32), (`$composer`.j(N_2.a) as M_2).a, `$composer`, 432, 0)
                } else {
                    `$composer`.W()
                }
            }
            20 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    // Loads the washmachine drawable through d_2.u and draws it with the label
                    // "Navigation" and the value 20 passed to J0_2.k; branch 26 is identical.
                    androidx.compose.foundation.k.b(com.bumptech.glide.d_2.u(R.drawable.washmachine, `$composer`, 0), "Navigation", J0_2.k(androidx.compose.ui.q.b, 20), null, null, 0.0f, null, `$composer`, 440, 120)
                } else {
                    `$composer`.W()
                }
            }
            21 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            22 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            23 -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                CDKeyOrderScreen.CDKeyOrderScreenContent(`$composer`, androidx.compose.runtime.j.z(1))
            }
            24 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            25 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    G0_2.b(kotlin.collections.o_2.O(), "Navigation", J0_2.k(androidx.compose.ui.q.b, 32), (`$composer`.j(N_2.a) as M_2).a, `$composer`, 432, 0)
                } else {
                    `$composer`.W()
                }
            }
            26 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    androidx.compose.foundation.k.b(com.bumptech.glide.d_2.u(R.drawable.washmachine, `$composer`, 0), "Navigation", J0_2.k(androidx.compose.ui.q.b, 20), null, null, 0.0f, null, `$composer`, 440, 120)
                } else {
                    `$composer`.W()
                }
            }
            27 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            28 -> {
                val `$composer` = p1 as t_2
                val `$dirty` = p2 as Int
                if (`$composer`.T(`$dirty` and 1, (`$dirty` and 3) != 2)) {
                    EmptyCenterLayout(null, "暂无订单信息", `$composer`, 48, 1)
                } else {
                    `$composer`.W()
                }
            }
            else -> {
                val `$composer` = p1 as androidx.compose.runtime.o_2
                // Reached for every index not matched above, including negative ones and anything
                // from 29 upward. An out-of-range index therefore shows SellListOrderScreen
                // instead of failing.
                SellListOrderScreenHost.SellListOrderScreen(`$composer`, androidx.compose.runtime.j.z(1))
            }
        }
        // Every branch except 4 ends here and returns Unit.
        return Unit
    }

}
