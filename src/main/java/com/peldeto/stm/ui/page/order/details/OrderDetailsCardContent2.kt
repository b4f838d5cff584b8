/*
 * Draws one section of an order details card from the route's info: kind 0 draws the item summary,
 * kind 1 the party info and any other kind the order number. Each call casts the second and third
 * arguments and composes the section only when composer.T returns true for the flag bits;
 * otherwise it calls composer.W.
 */
package com.peldeto.stm.ui.page.order.details

import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import app.coroutines.OrderDetailsComposables
import app.function.Lambda3
import routes.OrderDetailsRoute

/** Content of an order details card; [kind] selects the section shown. */
class OrderDetailsCardContent2(
    val model: OrderDetailsRoute, val kind: Int
) : Lambda3 {
    override fun invoke(
        p1: Any?, p2: Any?, p3: Any?
    ): Any? {
        when (kind) {
            // Bit 0 of p is passed first. The second argument is false only when bits 0 and 4
            // together equal exactly 16, so p=16 gives false, while p=17 or p=0 gives true.
            0 -> { val _c = p1 as C_2; val c = p2 as o_2; val p = p3 as Int; val composer = c as t_2; if (composer.T(p and 1, (p and 0x11) != 16)) { OrderDetailsComposables.ItemSummary(model.info, composer, 0) } else { composer.W() }; return Unit }
            1 -> { val _c = p1 as C_2; val c = p2 as o_2; val p = p3 as Int; val composer = c as t_2; if (composer.T(p and 1, (p and 0x11) != 16)) { OrderDetailsComposables.OrderPartyInfo(model.info, composer, 0) } else { composer.W() }; return Unit }
            else -> { val _c = p1 as C_2; val c = p2 as o_2; val p = p3 as Int; val composer = c as t_2; if (composer.T(p and 1, (p and 0x11) != 16)) { OrderDetailsComposables.OrderNumberInfo(model.info, composer, 0) } else { composer.W() }; return Unit }
        }
    }
}
