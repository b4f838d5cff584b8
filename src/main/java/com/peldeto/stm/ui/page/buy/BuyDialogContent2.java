/*
 * Shows a filter bottom sheet inside a dialog, with switchIndex choosing the view model type and
 * the variant numbers given to the close action and the filter callback. Each invoke reads the
 * dialog handle from GlobalUiKt.getLocalDialogHandle() and the current FilterState from
 * valueState. It passes both, with two built callbacks, to
 * GlobalFilterBottomSheetKt.FilterBottomSheet. Each callback is taken from composer.Q() and
 * rebuilt only when an input it captures reports a change or the fetched object is n_2.a.
 */
package com.peldeto.stm.ui.page.buy;

import androidx.compose.runtime.f_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.t_2;

import com.galnolio.core.base.BaseViewModel;
import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.common.FilterState;
import com.peldeto.stm.ui.page.common.GlobalFilterBottomSheetKt;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;
import com.peldeto.stm.viewmodel.home.HomeViewModel;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

import kotlin.Unit;

public final class BuyDialogContent2 implements Lambda2 {
    // Selects between the home and the buy filter sheet.
    public final int switchIndex;
    /**
     * Holds the FilterState the sheet shows; the same object is also handed to BuyPageCallback, so
     * the sheet and its callback share one state.
     */
    public final i0_2 valueState;
    /**
     * Typed as BaseViewModel but cast on use: switchIndex 0 needs a HomeViewModel and any other
     * value a BuyViewModel, or invoke throws ClassCastException.
     */
    public final BaseViewModel viewModel;
    public final LocalState localState;

    public BuyDialogContent2(i0_2 state, BaseViewModel viewModel, LocalState localState, int switchIndex) {
        this.switchIndex = switchIndex;
        valueState = state;
        this.viewModel = viewModel;
        this.localState = localState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        // Both branches are the same apart from the view model cast and the variant numbers: 2 and
        // 1 for index 0, 3 and 2 otherwise, passed to BuyDialogCloseAction and BuyPageCallback.
        switch (switchIndex) {
            case 0:
                HomeViewModel viewModel = (HomeViewModel) this.viewModel;
                t_2 composer = (t_2) composerArg;
                int intValue = ((Number) flags).intValue();
                if (!composer.T(intValue & 1, (intValue & 3) != 2)) {
                    composer.W();
                } else {
                    DialogHandle handle = (DialogHandle) composer.j(GlobalUiKt.getLocalDialogHandle());
                    // Read on every pass, so the sheet gets the latest FilterState, while
                    // valueState itself is what the callback captures.
                    FilterState value = (FilterState) valueState.getValue();
                    boolean handleChanged = composer.h(handle);
                    Object closeAction = composer.Q();
                    f_2 empty = n_2.a;
                    // The close action captures only the handle, so it is rebuilt only when
                    // composer.h(handle) is true or the fetched object is n_2.a; otherwise the
                    // earlier instance is reused.
                    if (handleChanged || closeAction == empty) {
                        closeAction = new BuyDialogCloseAction(handle, 2);
                        composer.n0(closeAction);
                    }
                    Lambda0 onClose = (Lambda0) closeAction;
                    // The single | does not short-circuit, so all four checks on valueState,
                    // handle, viewModel and localState run on every pass even after one reports a
                    // change.
                    boolean changed = composer.f(valueState) | composer.h(handle) | composer.h(this.viewModel);
                    LocalState localState = this.localState;
                    boolean changedAll = changed | composer.f(localState);
                    Object callback = composer.Q();
                    if (changedAll || callback == empty) {
                        callback = new BuyPageCallback(handle, viewModel, localState, valueState, 1);
                        composer.n0(callback);
                    }
                    GlobalFilterBottomSheetKt.FilterBottomSheet(value, onClose, (Lambda1) callback, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                BuyViewModel viewModel2 = (BuyViewModel) this.viewModel;
                t_2 composer2 = (t_2) composerArg;
                int intValue2 = ((Number) flags).intValue();
                if (!composer2.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    composer2.W();
                } else {
                    DialogHandle handle2 = (DialogHandle) composer2.j(GlobalUiKt.getLocalDialogHandle());
                    FilterState value2 = (FilterState) valueState.getValue();
                    boolean handleChanged2 = composer2.h(handle2);
                    Object closeAction2 = composer2.Q();
                    f_2 empty2 = n_2.a;
                    if (handleChanged2 || closeAction2 == empty2) {
                        closeAction2 = new BuyDialogCloseAction(handle2, 3);
                        composer2.n0(closeAction2);
                    }
                    Lambda0 onClose2 = (Lambda0) closeAction2;
                    boolean changed2 = composer2.f(valueState) | composer2.h(handle2) | composer2.h(this.viewModel);
                    LocalState localState2 = this.localState;
                    boolean changedAll2 = changed2 | composer2.f(localState2);
                    Object callback2 = composer2.Q();
                    if (changedAll2 || callback2 == empty2) {
                        callback2 = new BuyPageCallback(handle2, viewModel2, localState2, valueState, 2);
                        composer2.n0(callback2);
                    }
                    GlobalFilterBottomSheetKt.FilterBottomSheet(value2, onClose2, (Lambda1) callback2, composer2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
