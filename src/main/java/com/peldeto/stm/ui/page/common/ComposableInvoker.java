/*
 * Replays one of three composable calls with stored arguments, chosen by kind: 0 calls
 * PageComponentsKt.BusinessProtocolBottomSheet, 1 calls WalletScreenKt.BalanceItem, and any other
 * value calls StoreComponentsKt.PriceInputField. The two untyped arguments are cast according to
 * kind, so the caller must pair kind with matching argument types or invoke throws
 * ClassCastException. In every branch changed gets bit 0 set before j.z, defaults passes through,
 * the first invoke argument is cast to o_2 and the second is unused.
 */
package com.peldeto.stm.ui.page.common;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;

import com.peldeto.stm.ui.page.person.WalletScreenKt;
import com.peldeto.stm.ui.page.store.StoreComponentsKt;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;
import kotlin.Unit;

public final /* synthetic */ class ComposableInvoker implements Lambda2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String firstText;
    public final /* synthetic */ String secondText;
    public final /* synthetic */ Object firstArg;
    public final /* synthetic */ Object secondArg;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;

    /**
     * kind comes last in the parameter list, after changed and defaults.
     */
    public /* synthetic */ ComposableInvoker(String str, String str2, Object obj, Object obj2, int i, int i2, int i3) {
        this.kind = i3;
        this.firstText = str;
        this.secondText = str2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // app.function.Lambda2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = this.secondText;
        String str2 = this.firstText;
        switch (i) {
            case 0:
                // Kind 0 expects two Lambda0 actions, which are passed after the two texts.
                Lambda0 firstAction = (Lambda0) this.firstArg;
                Lambda0 secondAction = (Lambda0) this.secondArg;
                int z = j.z(this.changed | 1);
                PageComponentsKt.BusinessProtocolBottomSheet(str2, str, firstAction, secondAction, (o_2) obj, z, this.defaults);
                break;
            case 1:
                androidx.compose.ui.t_2 modifier = (androidx.compose.ui.t_2) this.firstArg;
                androidx.compose.foundation.layout.g_2 layoutParam = (androidx.compose.foundation.layout.g_2) this.secondArg;
                int z2 = j.z(this.changed | 1);
                WalletScreenKt.BalanceItem(str2, str, modifier, layoutParam, (o_2) obj, z2, this.defaults);
                break;
            default:
                int z3 = j.z(this.changed | 1);
                // The argument order differs here: the flags come first, secondArg is the Lambda1
                // callback, and firstArg is read as a third String after the two texts.
                StoreComponentsKt.PriceInputField(z3, this.defaults, (Lambda1) this.secondArg, (o_2) obj, str2, str, (String) this.firstArg);
                break;
        }
        return Unit.INSTANCE;
    }
}
