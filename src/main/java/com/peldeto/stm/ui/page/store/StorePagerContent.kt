/*
 * Chooses the list page for a pager index. Pages 0, 1 and 3 show SaleJewelry, SaleCdkey and
 * OrderCdkey with their own list states. Every other index, 2 included, shows Shipped with
 * shippedState.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.lazy.B_2
import androidx.compose.runtime.t_2
import com.peldeto.stm.ui.page.buy.BuyListItemContent

class StorePagerContent(
  val tabs: V.d_2,
  val saleJewelryState: B_2,
  val saleCdkeyState: B_2,
  val orderCdkeyState: B_2,
  val shippedState: B_2
) : R6.r_2 {

  override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {

    val composer = p2 as t_2
    val page = p1 as Int
    val index = page
    when (index) {
      0 -> {
        // Each branch is bracketed by composer.c0 with its own key and composer.p(false), so a new
        // branch needs both calls and a fresh key.
        composer.c0(-289211275)
        tabs.d("SaleJewelry",
          S.o_2.c(-566299590, BuyListItemContent(saleJewelryState, 8), composer), composer, 54)

        composer.p(false)
      }

      1 -> {
        composer.c0(-289204977)
        tabs.d("SaleCdkey",
          S.o_2.c(521015203, BuyListItemContent(saleCdkeyState, 9), composer), composer, 54)

        composer.p(false)}

      3 -> {
        composer.c0(-289198861)
        tabs.d("OrderCdkey",
          S.o_2.c(-811783998, BuyListItemContent(orderCdkeyState, 10), composer), composer, 54)

        composer.p(false)}

      else -> {
        composer.c0(-289192526)

          tabs.d("Shipped",
            S.o_2.c(-610950589, BuyListItemContent(shippedState, 11), composer), composer, 54)

        composer.p(false)}
    }
    return Unit
  }

}
