/*
 * Supplies one order-details card body as a three-argument callback; variant picks the section, 0
 * for buyer info, 1 for order info and any other value for CD-key info, each fed state.data.
 */
package com.peldeto.stm.ui.page.order.details

import androidx.compose.foundation.layout.C_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import sections.buyerInfoSection
import sections.cdKeyInfoSection
import sections.orderInfoSection
import routes.OrderDetailsRoute

class OrderDetailsCardContent(
    private val state: OrderDetailsRoute,
    private val variant: Int,
) : (C_2, o_2, Int) -> Unit {
    override fun invoke(
        cardScope: C_2,
        currentComposer: o_2,
        i: Int,
    ) {
        when (variant) {
            0 -> {
                val composer = currentComposer as t_2
                // (i and 0x11) != 16 is false only when bit 4 is set and bit 0 clear, e.g. i = 16
                // or 48, while i = 17 gives true; the section runs when T returns true, else W.
                if (composer.T(i and 1, i and 0x11 != 16)) {
                    buyerInfoSection(state.data, composer, 0)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val composer = currentComposer as t_2
                if (composer.T(i and 1, i and 0x11 != 16)) {
                    orderInfoSection(state.data, composer, 0)
                } else {
                    composer.W()
                }
            }
            else -> {
                val composer = currentComposer as t_2
                if (composer.T(i and 1, i and 0x11 != 16)) {
                    cdKeyInfoSection(state.data, composer, 0)
                } else {
                    composer.W()
                }
            }
        }
    }
}
