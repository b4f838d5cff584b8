/*
 * Draws a badge's number as a composable lambda that takes a scope, a composer and change flags.
 * Counts above 99 are shortened to "99+". The two branches on kind run the same code, so every
 * kind value gives the same label. When T returns false, drawing is skipped and W is called
 * instead.
 */
package com.peldeto.stm.ui.page.common

import A0.T_2
import androidx.compose.foundation.layout.G0_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2

class BadgeCountContent : Function3<G0_2, androidx.compose.runtime.o_2, Int, Unit> {
    val count: Int
    val kind: Int

    /**
     * Fields are plain vals set once, so a lambda instance always shows the count it was built
     * with.
     */
    constructor(count: Int, kind: Int) {
        this.kind = kind
        this.count = count
    }

    override fun invoke(badgeScope: G0_2, composer: androidx.compose.runtime.o_2, changed: Int) {
        when(this.kind) {
            1 -> {
                // The mask keeps bits 0 and 4 of changed, and shouldRun is false only when that
                // gives exactly 16. For example, changed 16 gives false, while 17 or 0 gives true.
                // This value and the low bit (changed and 1) go to T, and the label is drawn only
                // if T returns true.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(changed and 1, shouldRun)) {

                    val count = this.count
                    // For example, 100 gives "99+", 99 gives "99" and 0 gives "0". A negative
                    // count such as -3 is shown as "-3", because only values above 99 are
                    // shortened.
                    val str = if (count > 99) "99+" else count.toString()

                    // The label string is the first argument. The style comes from T_2.a applied
                    // to the k_2 field of the k3_2 value that composerImpl.j returns for l3_2.a,
                    // with L3.a_2.n(8) as its third argument.
                    X2_2.b(
                        str,
                        null,
                        c0.r_2.c,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        T_2.a(
                            (composerImpl.j(l3_2.a) as k3_2).k_2,
                            0L,
                            L3.a_2.n(8),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            16777213,
                        ),
                        composerImpl,
                        384,
                        0,
                        131066,
                    )
                } else {
                    composerImpl.W()
                }
            }

            else -> {
                // Same steps as kind 1: the same mask test, the same "99+" cut-off and the same
                // style.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as androidx.compose.runtime.t_2
                if (composerImpl.T(changed and 1, shouldRun)) {

                    val count = this.count
                    val str = if (count > 99) "99+" else count.toString()

                    X2_2.b(
                        str,
                        null,
                        c0.r_2.c,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        T_2.a(
                            (composerImpl.j(l3_2.a) as k3_2).k_2,
                            0L,
                            L3.a_2.n(8),
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            16777213,
                        ),
                        composerImpl,
                        384,
                        0,
                        131066,
                    )
                } else {
                    composerImpl.W()
                }
            }
        }
    }
}
