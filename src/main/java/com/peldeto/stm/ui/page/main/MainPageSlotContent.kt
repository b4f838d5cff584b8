/*
 * Draws one of three contents chosen by slot, with an untyped payload cast to whatever that slot
 * needs. Slots 0 and 1 show the home and key screens and hand them a grid scroll state. Any other
 * slot shows a white order-change notice built from a SellOrderInfoVO, with a titled summary card
 * and two buttons. The notice reads the current dialog handle so that its buttons can dismiss the
 * dialog that hosts it. A payload of the wrong type, or a null payload, fails its cast with an
 * exception during composition.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galnolio.core.navigation.LocalDialogHandle
import com.galnolio.core.ui.components.HSpacer
import com.galnolio.core.ui.components.VSpacer
import com.galnolio.core.ui.components.debouncedClickable
import com.peldeto.stm.data.model.SellOrderInfoVO
import com.peldeto.stm.ui.page.home.HomeScreen
import com.peldeto.stm.ui.page.key.CDKeyScreen
import com.peldeto.stm.ui.page.order.buy.SellOrderItemSummaryCard

class MainPageSlotContent(
    private val payload: Any?,
    private val slot: Int,
) {
    @Composable
    operator fun invoke() {
        when (slot) {
            // Slots 0 and 1 both expect a LazyGridState; the cast is to a non-null type, so a null
            // payload throws here as well.
            0 -> HomeScreen(payload as LazyGridState)
            1 -> CDKeyScreen(payload as LazyGridState)
            else -> {
                val sellOrderInfoVO = payload as SellOrderInfoVO
                // Read once during composition; when no handle is provided it is null, and the
                // safe calls in the button handlers then do nothing.
                val dialogHandle = LocalDialogHandle.current
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        // Swallows clicks so they do not reach whatever lies behind the dialog
                        .debouncedClickable {},
                ) {
                    VSpacer(24.dp)
                    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp)) {
                        Text(
                            text = "订单变动提醒",
                            modifier = Modifier.align(Alignment.Center),
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.titleLarge.copy(
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                    // The sell flag is passed separately from the same object, and the trailing
                    // lambda is empty, so tapping the card has no effect in this notice.
                    SellOrderItemSummaryCard(sellOrderInfoVO.isSell, sellOrderInfoVO) {}
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
                        // ButtonColors takes container, content, disabled container and disabled
                        // content colours in that order; both disabled colours use the same light
                        // grey.
                        Button(
                            onClick = { dialogHandle?.close() },
                            modifier = Modifier.height(48.dp).width(96.dp),
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonColors(
                                Color(0xFFF2F2F2),
                                Color.Black,
                                Color(0xFFF3F4F6),
                                Color(0xFFF3F4F6),
                            ),
                        ) {
                            Text("关闭")
                        }
                        HSpacer(12.dp)
                        // Weight 1f gives this button all the row width left after the fixed 96 dp
                        // button and the 12 dp spacer.
                        Button(
                            onClick = { dialogHandle?.close() },
                            modifier = Modifier.weight(1f).height(48.dp),
                            shape = RoundedCornerShape(4.dp),
                        ) {
                            Text("查看")
                        }
                    }
                    VSpacer(16.dp)
                }
            }
        }
    }
}
