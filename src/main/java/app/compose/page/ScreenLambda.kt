/*
 * Maps a fixed index to one composable body and runs it through an untyped Function3 call. Indexes
 * 0 to 13 each draw one screen that takes only the composer and flags 0, so the key argument is
 * cast but not passed on. Every other index treats the first argument as a ContentSlot and draws
 * its content through calls from the foundation layout package, sized by ScreenDimens and given
 * riskTips. Every branch hands t_2.T the low flag bit and a masked-bits test, and by its result
 * either draws or calls W.
 */
package app.compose.page

import androidx.compose.foundation.layout.J0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import com.peldeto.stm.ui.page.AppRouteKey as NavKey
import app.theme.riskTips
import app.widget.ContentSlot
import app.widget.ScreenDimens
import com.peldeto.stm.ui.page.order.buy.BuyListOrderScreen
import com.peldeto.stm.ui.page.order.cdkey.CDKeyOrderScreenContent
import com.peldeto.stm.ui.page.order.sell.SellListOrderScreen
import com.peldeto.stm.ui.page.person.aboutContent
import com.peldeto.stm.ui.page.person.FeedbackScreen
import com.peldeto.stm.ui.page.person.RealNameScreen
import com.peldeto.stm.ui.page.person.SettingScreen
import com.peldeto.stm.ui.page.person.WithdrawalHistoryScreen
import com.peldeto.stm.ui.page.person.WalletScreen
import com.peldeto.stm.ui.page.person.RechargeScreen
import com.peldeto.stm.ui.page.person.RechargeHistoryScreen
import com.peldeto.stm.ui.page.login.LoginScreen
import com.peldeto.stm.ui.page.main.MainScreen
import com.peldeto.stm.ui.page.store.StoreManageScreen

/**
 * The only state is the index. Unlike ActionLambda, no route is stored, so the screens for 0 to 13
 * receive no route data at all.
 */
class ScreenLambda(
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any index outside 0 to 13, negatives included, takes the else branch. There the first
        // argument must be a ContentSlot, not a NavKey, so a caller passing a NavKey fails the
        // cast.
        when (index) {
            0 -> invokeSub0(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            1 -> invokeSub1(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            2 -> invokeSub2(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            3 -> invokeSub3(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            4 -> invokeSub4(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            5 -> invokeSub5(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            6 -> invokeSub6(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            7 -> invokeSub7(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            8 -> invokeSub8(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            9 -> invokeSub9(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            10 -> invokeSub10(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            11 -> invokeSub11(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            12 -> invokeSub12(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            13 -> invokeSub13(
                p1 as NavKey,
                p2 as o_2,
                p3 as Int
            )
            else -> invokeSub14(
                p1 as ContentSlot,
                p2 as o_2,
                p3 as Int
            )
        }
    }

    private fun invokeSub0(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        // This is the same test as in ActionLambda: flags 16 give T the pair 0 and false, and
        // flags 1 give 1 and true.
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            aboutContent(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub1(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            RealNameScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub2(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            WalletScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub3(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            RechargeScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub4(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            RechargeHistoryScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub5(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            BuyListOrderScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub6(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            SellListOrderScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub7(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            // FeedbackScreen is the one screen here given a leading null before the composer.
            FeedbackScreen(null, p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub8(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            WithdrawalHistoryScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub9(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            CDKeyOrderScreenContent(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub10(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            LoginScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub11(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            MainScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub12(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            StoreManageScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    private fun invokeSub13(p1: NavKey, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        if ((p2 as t_2).T(p3 and 1, p3 and 0x11 != 16)) {
            SettingScreen(p2, 0)
        } else {
            p2.W()
        }
    }

    /**
     * This is the only helper that reads its first argument and rewrites the flags before the
     * check, which is why p3 actually changes here.
     */
    private fun invokeSub14(p1: ContentSlot, p2: o_2, p3_int: Int) {
        var p3 = p3_int
        // Mark whether the slot argument changed since the last composition
        if (p3 and 6 == 0) {
            // When neither bit of mask 6 is set, 4 is ORed in if t_2.f returns true for the slot,
            // and 2 otherwise. For example, flags 1 become 5 or 3, while flags already holding 2
            // or 4 are kept as they are.
            p3 = p3 or (if ((p2 as t_2).f(p1)) 4 else 2)
        }
        // The mask widens to 0x13 so the bit set above takes part. Starting from 16, a true result
        // from f gives 20, which masks to 16, not 18, so the second argument is true; a false
        // result gives 18 and false.
        if ((p2 as t_2).T(p3 and 1, p3 and 0x13 != 18)) {
            // The value is built inside out: d_2.A gets ui.q.b, 0f, ScreenDimens.itemHeight and 1;
            // J0_2.d adds 1f; J0_2.f adds ScreenDimens.padding. k.e then takes that with the
            // slot's content and riskTips, and the result goes to q.a with flags 0.
            androidx.compose.foundation.layout.q.a(
                androidx.compose.foundation.k.e(
                    J0_2.f(
                        J0_2.d(
                            androidx.compose.foundation.layout.d_2.A(
                                androidx.compose.ui.q.b,
                                0f,
                                ScreenDimens.itemHeight,
                                1
                            ),
                            1f
                        ),
                        ScreenDimens.padding
                    ),
                    p1.content,
                    riskTips
                ),
                p2,
                0
            )
        } else {
            // Reached when T returns false; the slot's content is not read on this path.
            p2.W()
        }
    }
}
