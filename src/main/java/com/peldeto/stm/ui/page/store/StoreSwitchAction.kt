/*
 * Works as a numbered factory: invoke switches on index and returns a fresh initial state, a list
 * scroll state, a value or Unit, or navigates to IdentityVerifyRoute. Callers build it with a
 * fixed index and pass it where a no-argument lambda is expected, as StoreBoxContent does for its
 * remembered states.
 */
package com.peldeto.stm.ui.page.store

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.data.model.Singleton
import com.peldeto.stm.data.model.LocalState
import kotlin.random.Random
import routes.IdentityVerifyRoute

class StoreSwitchAction(val index: Int) : () -> Any? {
  override fun invoke(): Any? {
    return when (index) {
      0 -> {
        mutableStateOf(false)
      }

      1 -> {
        mutableFloatStateOf(0.0f)
      }

      2 -> {
        mutableFloatStateOf(0.0f)
      }

      3 -> {
        mutableStateOf(false)
      }

      4 -> {
        LazyListState(0, 0)
      }

      5 -> {
        LazyListState(0, 0)
      }

      6 -> {
        // Cases 6 and 7 are identical. SellEntryAction uses 7 on its index 0 path and 6 on every
        // other path.
        Navigator3.navigate(IdentityVerifyRoute)
        Unit
      }

      7 -> {
        Navigator3.navigate(IdentityVerifyRoute)
        Unit
      }

      8 -> {
        LazyListState(0, 0)
      }

      9 -> {
        LazyListState(0, 0)
      }

      10 -> {
        mutableStateOf(false)
      }

      11 -> {
        mutableStateOf("ALL")
      }

      12 -> {
        mutableStateOf(false)
      }

      13 -> {
        // An empty callback: nothing to do once the buying info is updated.
        Unit
      }

      14 -> {
        Unit
      }

      15 -> {
        // Yields 65536 to 2147483647. The largest draw, 2147418111, plus 65536 lands exactly on
        // Int.MAX_VALUE, so the sum never overflows.
        Random.nextInt(2147418112) + 65536
      }

      16 -> {
        LocalState()
      }

      17 -> {
        Singleton.getInstance()
      }

      else -> {
        // 18 and up belong to library internals merged into this class; none of them is called.
        Unit
      }
    }
  }
}
