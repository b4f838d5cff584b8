package com.peldeto.stm.ui.page.store

import androidx.compose.runtime.n0_2
import b7.I
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.Singleton
import com.peldeto.stm.data.model.createLocalState
import com.peldeto.stm.viewmodel.buy.BuyViewModel
import com.peldeto.stm.viewmodel.store.StoreViewModel
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import routes.IdentityVerifyRoute

/**
 * Each index selects one fixed action. StoreBoxContent uses 0–3 to initialise remembered state,
 * and SellEntryAction uses 6 and 7 as dialog confirm actions.
 */
class StoreSwitchAction(val index: Int) : R6.a_2 {
  override fun invoke(): Any? {
    return when (index) {
      0 -> {
        androidx.compose.runtime.j.o(false)
      }

      1 -> {
        n0_2(0.0f)
      }

      2 -> {
        n0_2(0.0f)
      }

      3 -> {
        androidx.compose.runtime.j.o(false)
      }

      4 -> {
        androidx.compose.foundation.lazy.B_2(0, 0)
      }

      5 -> {
        androidx.compose.foundation.lazy.B_2(0, 0)
      }

      6 -> {
        // Indices 6 and 7 both open identity verification and return Unit.
        Navigator3.navigate(IdentityVerifyRoute)
        Unit
      }

      7 -> {
        Navigator3.navigate(IdentityVerifyRoute)
        Unit
      }

      8 -> {
        androidx.compose.foundation.lazy.B_2(0, 0)
      }

      9 -> {
        androidx.compose.foundation.lazy.B_2(0, 0)
      }

      10 -> {
        androidx.compose.runtime.j.o(false)
      }

      11 -> {
        androidx.compose.runtime.j.o("ALL")
      }

      12 -> {
        androidx.compose.runtime.j.o(false)
      }

      13 -> {
        // Reading the static field forces class initialization.
        BuyViewModel.INIT_MARKER
        Unit
      }

      14 -> {
        // Reading the static field forces class initialization.
        StoreViewModel.INIT_MARKER
        Unit
      }

      15 -> {
        V6.d_2.b.c(2147418112) + 65536
      }

      16 -> {
        createLocalState()
      }

      17 -> {
        Singleton.create()
      }

      18 -> {
        DebugProbesImpl.a()
      }

      else -> {
        coil3.network.okhttp.internal.a_2(I())
      }
    }
  }
}
