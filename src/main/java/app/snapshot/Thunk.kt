/*
 * A zero-argument callback holds six untyped slots and runs one of four actions picked by state,
 * casting each slot to the type that branch needs. State 0 rebinds a NetworkRequestTask to a host,
 * key, filter, scope and args, and restarts its job only when the host or key changed. State 1
 * builds a FilterState from five mutable states and passes it to a callback. State 2 closes a
 * dialog and creates a sell or buy order from a form route's item. Any other state requests
 * read/write permissions through a dispatcher that carries a sell-order action.
 */
package app.snapshot

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.effects.CallbackDispatcher
import com.galnolio.core.navigation.DialogHandle
import com.galnolio.core.utils.permission.PermissionUtils
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.common.FilterState
import com.peldeto.stm.ui.page.home.HomeNavAction
import com.peldeto.stm.ui.page.order.sell.SellOrderAction2
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.CoroutineScope
import routes.FormRoute
import task.TaskEntry

class Thunk(a1: Any?, a2: Any?, a3: Any?, a4: Any?, a5: Any?, a6: Any?, val state: Int) :
    Function0<Unit> {
    /**
     * Puts type before sellOrderInfoVO1 so they land in the slots the state 3 branch casts, and
     * fixes state to 3.
     */
    constructor(
        viewModel: BuyViewModel,
        activity: ComponentActivity,
        type: String,
        sellOrderInfoVO1: SellOrderInfoVO,
        scope: CoroutineScope,
        state: MutableState<*>
    ) : this(viewModel, activity, type, sellOrderInfoVO1, scope, state, 3)

    /**
     * The slot names follow the state 3 layout; other states reuse the same slots for unrelated
     * types, so state 0 reads owner as a TaskFilter and state 1 reads every slot as a callback or
     * MutableState.
     */
    val target: Any? = a1
    val owner: Any? = a2
    val order: Any? = a3
    val type: Any? = a4
    val scope: Any? = a5
    val extras: Any? = a6

    override fun invoke() {
        val a1 = target
        val a2 = owner
        val a3 = order
        val a4 = type
        val a5 = scope
        val a6 = extras
        when (state) {
            0 -> {
                a1 as NetworkRequestTask
                a2 as TaskFilter
                a3 as TaskHost
                a4 as String
                a6 as Array<Any?>
                // Restart only when the host or the key changed
                var resetRequired = false
                // The host is compared by identity and the key by equality, so an equal host held
                // in a new instance forces a restart, but an equal key string does not.
                if (a1.viewModel !== a3) {
                    a1.viewModel = a3
                    resetRequired = true
                }
                if (a1.key != a4) {
                    a1.key = a4
                    resetRequired = true
                }
                // Filter, scope and args are always overwritten, yet changing only these never
                // triggers a restart.
                a1.filter = a2
                a1.scope = a5
                a1.args = a6
                val job = a1.job
                // Without a live job nothing is started here. With a job and a key change from "a"
                // to "b", the old job is released and cleared, and then start runs.
                if (job != null && resetRequired){
                    (job as TaskEntry).release()
                    a1.job = null
                    a1.start()
                }
                return
            }
            1 -> {
                a1 as Function1<FilterState, Unit>
                a2 as MutableState<String?>
                a3 as MutableState<List<String>?>
                a4 as MutableState<String?>
                a5 as MutableState<String?>
                a6 as MutableState<String?>
                a1.invoke(
                    FilterState(
                        a2.value,
                        a3.value,
                        a4.value,
                        a5.value,
                        a6.value
                    )
                )
            }
            2 -> {
                // The dialog handle may be null, so closing is skipped when no dialog is open.
                a1 as DialogHandle?
                a2 as FormRoute
                a3 as StoreViewModel
                a4 as ComponentActivity
                a5 as MutableState<String?>
                a6 as MutableState<String?>
                a1?.close()
                val item = a2.item
                // A "BUY" item leads to a sell order with HomeNavAction(14). Any other typeAction
                // leads to a buy order with HomeNavAction(15).
                if (item.typeAction == "BUY") {
                    a3.onCreateSellOrder(
                        a4,
                        item.sellItemId.toString(),
                        a5.value,
                        a6.value,
                        HomeNavAction(14)
                    )
                } else {
                    a3.onCreateBuyOrder(
                        a4,
                        item.sellItemId.toString(),
                        a5.value,
                        a6.value,
                        HomeNavAction(15)
                    )
                }
            }

            else -> {
                a1 as BuyViewModel
                a2 as ComponentActivity
                a3 as String
                a4 as SellOrderInfoVO
                a5 as CoroutineScope
                a6 as MutableState<*>
                // A missing orderId falls back to an empty key rather than failing.
                val key = a4.orderId ?: ""
                val sellAction = SellOrderAction2(a5, a1, a6, 3)
                // The permission request receives a CallbackDispatcher that bundles the activity,
                // type string, view model, order key and the sell action built above.
                PermissionUtils.requestReadWritePermissions(
                    CallbackDispatcher(
                        a2,
                        a3,
                        a1,
                        key,
                        sellAction,
                        10
                    )
                );
            }
        }
    }
}
