/*
 * Acts as a two-argument function whose branch is fixed by the constructor that built it: the
 * MainActivity constructor sets mode 0, and the t_2 constructor sets mode 1. Mode 0 treats p1 as a
 * composer and p2 as an Int of flags, and keeps a LocalState taken from the composer or newly
 * made. It publishes that state through GlobalLocalState, builds a suspend effect that pushes the
 * activity's hero assets into it, and passes content to AppContent. Mode 1 passes the owner as a
 * modifier to AppContent.screen. Both modes return Unit.
 */
package com.peldeto.app

import androidx.compose.runtime.L_2
import androidx.compose.ui.t_2

import com.peldeto.stm.data.model.GlobalLocalState
import com.peldeto.stm.data.model.LocalState
import com.peldeto.stm.data.model.localDataState

import app.function.Lambda2

import kotlinx.coroutines.CoroutineScope

/**
 * owner is typed Any and cast back in each mode, so each mode relies on the matching constructor
 * having supplied it.
 */
class MainContentLambda private constructor(val mode: Int, val owner: Any) :
    Lambda2 {

    constructor(owner: MainActivity) : this(0, owner)

    /**
     * reserved is never read.
     */
    constructor(owner: t_2, reserved: Int) : this(1, owner)

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val activity = owner as MainActivity
                val composer = p1 as androidx.compose.runtime.o_2
                val changed = p2 as Int
                val composerImpl = composer as androidx.compose.runtime.t_2
                // The check takes the two low bits of the flags; e.g. changed = 2 gives 0 and
                // false, and changed = 3 gives 1 and true. When it fails, the else branch calls W
                // and returns.
                if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
                    var rememberedState = composerImpl.Q()
                    // A new LocalState is made only when Q returns n_2.a; any other value is cast
                    // and used as the state.
                    if (rememberedState === androidx.compose.runtime.n_2.a) {
                        rememberedState = LocalState()
                        composerImpl.n0(rememberedState)
                    }
                    val l = rememberedState as LocalState
                    val assetState1 =
                        androidx.lifecycle.compose.b_2.c(
                            activity.heroAssetRegistry.assets,
                            composerImpl
                        )
                    // The global state is set on every pass through this branch, before the assets
                    // are read.
                    GlobalLocalState.setLocalState(l)
                    val assets = assetState1.value
                    val assetsChanged = composerImpl.f(assetState1)
                    var rememberedValue = composerImpl.Q()
                    // The effect is rebuilt when f reports a change for assetState1 or the stored
                    // value is n_2.a. When it runs it reads assetState1.value, not the assets
                    // value taken above.
                    if (assetsChanged || rememberedValue === androidx.compose.runtime.n_2.a) {
                        // Hands the latest hero assets to the local state.
                        val effect: suspend CoroutineScope.() -> Unit = {
                            l.updateHeroAssets(assetState1.value)
                        }
                        rememberedValue = effect
                        composerImpl.n0(rememberedValue)
                    }
                    L_2.d(
                        rememberedValue as Lambda2, composerImpl, assets
                    )
                    androidx.compose.runtime.j.a(localDataState.a(l), AppContent.content, composerImpl, 56)
                } else {
                    composerImpl.W()
                    return Unit
                }
            }

            else -> {
                // The modifier is the owner given to the t_2 constructor; p2 is not used in this
                // mode.
                val modifier = owner as t_2
                val composer = p1 as androidx.compose.runtime.o_2
                val changedFlags = androidx.compose.runtime.j.z(1)
                AppContent.screen(modifier, composer, changedFlags)
            }
        }
        return Unit
    }


}
