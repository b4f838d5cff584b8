/*
 * Composes the store box: a pager of list pages and a 56 dp button that can be dragged inside the
 * box and clicked. The incoming size data becomes pixel bounds. The expanded, offset, reserved
 * height and dragging states are kept in the composer. The bounds and offsets are passed to an
 * effect keyed on width and available height, to the button's offset lambda and to its drag
 * handler, while the four list states go to StorePagerContent.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.layout.J0_2
import androidx.compose.foundation.lazy.B_2
import androidx.compose.material3.C0_2
import androidx.compose.runtime.L_2
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.o0
import androidx.compose.runtime.t_2
import androidx.compose.ui.input.pointer.H
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.l0_2
import com.galnolio.core.navigation.CompositeLambda

class StoreBoxContent(
  pagerState: androidx.compose.foundation.pager.c_2,
  navState: i0_2,
  tabs: V.g_2,
  val saleJewelryState: B_2,
  val saleCdkeyState: B_2,
  val orderCdkeyState: B_2,
  val shippedState: B_2
) : R6.q {
  val pagerState: androidx.compose.foundation.pager.B_2 = pagerState
  val navState: g1_2 = navState
  val tabs: V.d_2 = tabs

  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
    val data = p0 as androidx.compose.foundation.layout.x_2
    val composer = p1 as t_2
    var changed = p2 as Int
    if ((changed and 6) == 0) {
      changed = changed or if (composer.f(data)) 4 else 2
    }
    if (composer.T(changed and 1, (changed and 19) != 18)) {

      val density = composer.j(l0_2.h) as L0.c_2
      val availableHeight = data as androidx.compose.foundation.layout.y_2
      val maxWidthPx = density.toPx_0680j_4(availableHeight.c())
      val constraints = availableHeight.b
      // If the constraint check fails, the height becomes Float.POSITIVE_INFINITY, and
      // availableHeightPx below is then infinite too.
      val maxHeightPx = density.toPx_0680j_4(if (L0.a_2.c(constraints)) availableHeight.a.toDp_u2uoSUM(L0.a_2.g(constraints)) else Float.POSITIVE_INFINITY)

      // At density 3 this gives 168 px.
      val fabSizePx = density.toPx_0680j_4(56.0f)

      val marginPx = density.toPx_0680j_4(12.0f)

      val empty = androidx.compose.runtime.n_2.a

      var expandedFactory = composer.Q()
      if (expandedFactory === empty) {
        // The factory is built only when the slot read returns the empty marker.
        // StoreSwitchAction(0) yields mutableStateOf(false), so expanded starts false.
        expandedFactory = StoreSwitchAction(0)
        composer.n0(expandedFactory)
      }
      val expanded = V.n_2.d(arrayOf<Any?>(), expandedFactory as R6.a_2, composer, 48) as i0_2

      var offsetXFactory = composer.Q()
      if (offsetXFactory === empty) {
        // StoreSwitchAction(1) and StoreSwitchAction(2) both yield mutableFloatStateOf(0f), so
        // both offsets start at 0.
        offsetXFactory = StoreSwitchAction(1)
        composer.n0(offsetXFactory)
      }
      val offsetX = V.n_2.d(arrayOf<Any?>(), offsetXFactory as R6.a_2, composer, 48) as f0_2

      var offsetYFactory = composer.Q()
      if (offsetYFactory === empty) {
        offsetYFactory = StoreSwitchAction(2)
        composer.n0(offsetYFactory)
      }
      val offsetY = V.n_2.d(arrayOf<Any?>(), offsetYFactory as R6.a_2, composer, 48) as f0_2

      var reservedHeightState = composer.Q()
      if (reservedHeightState === empty) {
        reservedHeightState = o0(0)
        composer.n0(reservedHeightState)
      }
      val reservedHeight = reservedHeightState as g0_2

      var isDraggingFactory = composer.Q()
      if (isDraggingFactory === empty) {
        // StoreSwitchAction(3) yields mutableStateOf(false), so isDragging starts false.
        isDraggingFactory = StoreSwitchAction(3)
        composer.n0(isDraggingFactory)
      }
      val isDragging = V.n_2.d(arrayOf<Any?>(), isDraggingFactory as R6.a_2, composer, 48) as i0_2

      // Box layout node that hosts the pager and the floating button.
      val boxModifier = J0_2.c
      val measurePolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
      val compositeKeyHash = composer.T.hashCode()
      val localMap = composer.l()
      val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
      val nodeFactory = r0.g_2.b
      composer.g0()
      if (composer.S_3) {
        composer.k(nodeFactory)
      } else {
        composer.q0()
      }
      androidx.compose.runtime.j.w(r0.g_2.f, composer, measurePolicy)
      androidx.compose.runtime.j.w(r0.g_2.e, composer, localMap)
      androidx.compose.runtime.j.m(composer, compositeKeyHash, r0.g_2.g)
      androidx.compose.runtime.j.s(composer, r0.g_2.h)
      androidx.compose.runtime.j.w(r0.g_2.d, composer, materialized)

      // For example, maxHeightPx 2000 with 300 read from reservedHeight leaves 1700 px.
      val availableHeightPx = maxHeightPx - (reservedHeight as o0).l()

      // A change to the drag flag, either bound, the sizes or either offset state forces a new
      // effect instance. L_2.e receives only maxWidthPx and availableHeightPx next to it.
      val effectChanged = composer.f(isDragging) or composer.c(maxWidthPx) or composer.c(availableHeightPx) or
        composer.f(offsetX) or composer.c(fabSizePx) or composer.c(marginPx) or composer.f(offsetY)
      var effect = composer.Q()
      if (effectChanged || effect === empty) {
        effect = `StoreScreenKt$StoreScreen$4$2$1$1$1`(maxWidthPx, availableHeightPx, fabSizePx, marginPx,
          isDragging, offsetX, offsetY, null)
        composer.n0(effect)
      }
      L_2.e(maxWidthPx, availableHeightPx, effect as R6.p_2, composer)

      val pageContent = S.o_2.c(
        473441539,
        StorePagerContent(tabs,
          saleJewelryState,
          saleCdkeyState,
          orderCdkeyState,
          shippedState),
        composer)
      p4.a_2.b(pagerState, boxModifier, null, null, 0.0f, null, null, false, null, null, null, pageContent, composer, 48)

      val buttonColor = c0.r_2.g

      val offsetChanged = composer.f(offsetX) or composer.f(offsetY)
      var buttonOffset = composer.Q()
      if (offsetChanged || buttonOffset === empty) {
        // CompositeLambda(13, ...) captures both offset states and is recreated when either of
        // them changes.
        buttonOffset = CompositeLambda(13, offsetX, offsetY)
        composer.n0(buttonOffset)
      }
      // This 56 must stay equal to the 56 dp used for fabSizePx, or the drag bounds would not
      // match the drawn button.
      val buttonModifier = J0_2.k(androidx.compose.foundation.layout.d_2.u(buttonOffset as R6.l_2), 56.0f)

      val dragChanged = composer.c(availableHeightPx) or composer.f(offsetX) or composer.c(maxWidthPx) or
        composer.c(fabSizePx) or composer.f(offsetY)
      var dragHandler = composer.Q()
      if (dragChanged || dragHandler === empty) {
        // The handler captures the available height, the width, the button size and both offset
        // states, so a new one is built whenever any of them changes.
        val handler = FabDragPointerHandler(availableHeightPx, maxWidthPx, fabSizePx, offsetX, offsetY)
        composer.n0(handler)
        dragHandler = handler
      }
      val draggableModifier = H.a(buttonModifier, Unit, dragHandler as PointerInputEventHandler)

      val clickState = navState
      val clickChanged = composer.f(clickState)
      var onClick = composer.Q()
      if (clickChanged || onClick === empty) {
        // Recreated only when navState changes. The button receives it together with the draggable
        // modifier and buttonColor.
        onClick = androidx.compose.material3.g1_2(clickState, 4)
        composer.n0(onClick)
      }
      C0_2.a(onClick as R6.a_2, draggableModifier, null, buttonColor, 0L, null, composer, 12585984)
      // Closes the box opened by composer.g0(), and everything emitted between the two calls is
      // the box's content.
      composer.p(true)
      return Unit
    }
    // Reached when the composer.T check fails, and nothing is emitted on this path.
    composer.W()
    return Unit
  }
}
