/*
 * Draws one SellOrderInfoVO as a SellOrderItemCard and wires its action clicks, with kind deciding
 * both which view model the BaseViewModel is cast to and which click handler is built. Kinds 0 and
 * 1 cast to BuyViewModel and pass the same kind to OrderActionDispatcher, so kind 0 takes the
 * dispatcher's first branch and kind 1 takes its other branch. Every other kind casts to
 * OrderViewModel and uses s_2 with 3. The Composer and Int parameters are not read in this code.
 */
package com.peldeto.stm.ui.page.buy

import androidx.activity.o_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.galnolio.core.base.BaseViewModel
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.order.buy.SellOrderItemCard
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.order.OrderViewModel
import kotlinx.coroutines.CoroutineScope

class SellOrderItemContent(
    val viewModel: BaseViewModel,
    val scope: CoroutineScope,
    val selectedType: MutableState<Any?>,
    val payType: MutableState<Any?>,
    val owner: o_2,
    val kind: Int
) : (SellOrderInfoVO, Composer, Int) -> Unit {
    override fun invoke(p1: SellOrderInfoVO, p2: Composer, p3: Int) {
        when (kind) {
            0, 1 -> {
                val vm = viewModel as BuyViewModel
                // 卡片展示的是订单的副本
                SellOrderItemCard(
                    false,
                    it = p1.copy(),
                    onActionClick = OrderActionDispatcher(
                        kind = kind,
                        owner = owner,
                        selectedType = selectedType,
                        payType = payType,
                        order = p1,
                        viewModel = vm,
                        scope = scope
                    )
                )
            }
            else -> {
                val vm = viewModel as OrderViewModel
                SellOrderItemCard(
                    false,
                    it = p1,
                    onActionClick = s_2(vm, p1, scope, selectedType, owner, payType, 3)
                )
            }
        }
    }
}
