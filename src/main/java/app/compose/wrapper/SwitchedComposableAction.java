/*
 * Holds up to four captured values plus a flags int and, when invoked with a composer and a
 * changed value, calls one of several composables chosen by kind. Each constructor either fixes
 * kind or takes it from the caller, then fills first, second, third and content. invoke casts
 * those same fields back to the types the chosen branch expects, so a constructor call and its
 * kind must agree on which field holds what. Every branch ends by returning Unit.INSTANCE.
 */
package app.compose.wrapper;

import androidx.compose.material3.M_2;
import androidx.compose.material3.O0_2;
import androidx.compose.material3.c2_2;
import androidx.compose.material3.k3_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;
import androidx.lifecycle.H;

import com.peldeto.stm.data.model.SellOrderInfoVO;
import com.peldeto.stm.data.model.WalletInfo;
import com.peldeto.stm.ui.page.common.GlobalFilterBottomSheetKt;
import com.peldeto.stm.ui.page.key.CDKeyProductCardKt;
import com.peldeto.stm.ui.page.order.buy.BuyOrderComponentsKt;
import com.peldeto.stm.ui.page.person.AboutPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 按 kind 分派到不同 Composable 的重组回调
 */
public final class SwitchedComposableAction implements Function2 {
    
    /**
     * Selects the branch in invoke: 0 to 5 each have their own case, and any other value,
     * including the 6 set by the String constructor, goes to the default branch.
     */
    public final int kind;
    /**
     * These fields carry no fixed type; invoke casts them without checks, so a value of the wrong
     * type fails with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object content;
    /**
     * Most branches set bit 0 and pass the result through j.z, while kinds 1 and 6 forward this
     * value unchanged as a separate argument.
     */
    public final int changedFlags;
    
    /**
     * Always builds kind 1; the int v parameter is not stored.
     */
    public SwitchedComposableAction(M_2 scaffold, c2_2 topAppBar, k3_2 bottomBar, Function2 actionBar, int v, int flags) {
        this.kind = 1;
        this.first = scaffold;
        this.second = topAppBar;
        this.third = bottomBar;
        this.content = actionBar;
        this.changedFlags = flags;
    }
    
    /**
     * The caller chooses kind here, and flags comes before kind in the parameter list, so swapping
     * the two ints selects a different branch without any error.
     */
    public SwitchedComposableAction(Object host, Object handler, Object action, Object content, int flags, int kind) {
        this.kind = kind;
        this.first = host;
        this.second = handler;
        this.third = action;
        this.content = content;
        this.changedFlags = flags;
    }
    
    /**
     * Fixes kind 6, which invoke handles in its default branch; the last int is not stored, and
     * the Function1 goes into content.
     */
    public SwitchedComposableAction(String content, String defaultText, String extraText, int flags, Function1 binder, int ignored) {
        this.kind = 6;
        this.first = content;
        this.second = defaultText;
        this.third = extraText;
        this.changedFlags = flags;
        this.content = binder;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // In each branch the changed argument only has its type checked: null throws
        // NullPointerException and a non-Integer throws ClassCastException, but its value is never
        // used.
        switch (kind) {
            case 0:
                ComposableContent n = (ComposableContent) first;
                o_2 composer2 = (o_2) composer;
                ((Integer) changed).intValue();
                // j.z is applied to changedFlags first and bit 0 is set on its result, the reverse
                // of the other branches, which set bit 0 before calling j.z.
                int flags2 = j.z(changedFlags);
                n.renderWithExtra(second, third, content, composer2, flags2 | 1);
                break;

            case 1:
                M_2 scaffold = (M_2) first;
                c2_2 topBar = (c2_2) second;
                k3_2 bottomBar = (k3_2) third;
                Function2 actionBar = (Function2) content;
                o_2 composer3 = (o_2) composer;
                ((Integer) changed).getClass();
                // Flags come from the fixed constant 3073 rather than from changedFlags, which
                // instead goes to O0_2.b as its last argument.
                int flags3 = j.z(3073);
                O0_2.b(scaffold, topBar, bottomBar, actionBar, composer3, flags3, changedFlags);
                break;

            case 2:
                Boolean enableToolbar = (Boolean) first;
                H lifecycleOwner = (H) third;
                Function1 onResult = (Function1) content;
                o_2 composer4 = (o_2) composer;
                ((Integer) changed).getClass();
                // Bit 0 is set before j.z, so for example changedFlags 4 becomes 5.
                int flags4 = j.z(changedFlags | 1);
                // second is passed on as a plain Object with no cast.
                androidx.lifecycle.compose.b_2.a(enableToolbar, second, lifecycleOwner, onResult, composer4, flags4);
                break;

            case 3:
                String format = (String) first;
                String defaults = (String) second;
                t_2 modifier = (t_2) content;
                o_2 composer5 = (o_2) composer;
                ((Integer) changed).getClass();
                // The Function1 is read from third and the modifier from content, so for kind 3
                // the constructor must receive them in that order.
                GlobalFilterBottomSheetKt.PriceInputField(format, defaults, (Function1) third, modifier, composer5, j.z(changedFlags | 1));
                break;

            case 4:
                String sku = (String) first;
                List options = (List) second;
                Function1 scale = (Function1) content;
                o_2 composer6 = (o_2) composer;
                ((Integer) changed).getClass();
                // third is cast to String here, so for kind 4 a String must be passed in the third
                // constructor slot.
                CDKeyProductCardKt.PaymentMethodList(sku, options, (String) third, scale, composer6, j.z(changedFlags | 1));
                break;

            case 5:
                WalletInfo walletInfo = (WalletInfo) first;
                SellOrderInfoVO orderInfo = (SellOrderInfoVO) second;
                Function0 onDismiss = (Function0) content;
                o_2 composer8 = (o_2) composer;
                ((Integer) changed).intValue();
                // third must hold a Function1 and content a Function0 for this kind.
                BuyOrderComponentsKt.PaymentSheet(walletInfo, orderInfo, (Function1) third, onDismiss, composer8, j.z(changedFlags | 1));
                break;

            default:
                String firstText = (String) first;
                String currentUserName = (String) second;
                String thirdText = (String) third;
                o_2 composer7 = (o_2) composer;
                ((Integer) changed).getClass();
                // Reached for kind 6 and for any kind outside 0 to 5. Flags come from j.z of the
                // constant 3463, while changedFlags goes first as a positional argument and the
                // three Strings are passed last, in field order.
                AboutPage.NameInputField(changedFlags, j.z(3463), (Function1) content, composer7, firstText, currentUserName, thirdText);
                break;
        }
        // invoke yields Unit.INSTANCE whichever branch ran.
        return Unit.INSTANCE;
    }
}
