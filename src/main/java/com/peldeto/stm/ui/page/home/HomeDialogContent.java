/*
 * Renders a filter bottom sheet for the home page from inside a composable lambda, and switchId
 * picks one of two otherwise identical setups. Each run reads the dialog handle from GlobalUiKt's
 * local and the current FilterState from pageState. It then passes that state, a close action and
 * an apply callback to GlobalFilterBottomSheetKt.FilterBottomSheet. Both callbacks are kept across
 * runs and rebuilt only when one of their inputs reports a change. So while pageState, the handle,
 * viewModel and localState stay the same, the sheet gets the same callback objects.
 */
package com.peldeto.stm.ui.page.home;

import androidx.compose.runtime.i0_2;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction;
import com.peldeto.stm.ui.page.common.FilterState;
import com.peldeto.stm.ui.page.common.GlobalFilterBottomSheetKt;
import com.peldeto.stm.viewmodel.home.HomeViewModel;

public final class HomeDialogContent implements Lambda2 {
    /**
     * Selects the branch in invoke: 0 runs the first setup and any other value runs the second.
     * The branches differ only in the numbers handed to BuyDialogCloseAction (4 or 6) and to
     * FilterDialogCallback (0 or 1).
     */
    public final int switchId;
    public final i0_2 pageState;
    public final HomeViewModel viewModel;
    public final LocalState localState;

    public HomeDialogContent(i0_2 pageState, HomeViewModel viewModel, LocalState localState, int switchId) {
        this.switchId = switchId;
        this.pageState = pageState;
        this.viewModel = viewModel;
        this.localState = localState;
    }

    @Override
    public final Object invoke(Object composerArg, Object revisionArg) {
        switch (this.switchId) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                int intValue = (Integer) revisionArg;

                // The low two bits of revisionArg decide whether the body may be skipped. For
                // example, 2 gives needsRender false and groupIndex 0, while 3 gives needsRender
                // true and groupIndex 1. Both values go to T, and when T returns false the else
                // branch calls W instead of drawing.
                boolean needsRender = (intValue & 3) != 2;
                int groupIndex = intValue & 1;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;

                if (composerImpl.T(groupIndex, needsRender)) {
                    DialogHandle dialogHandle = (DialogHandle)composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    FilterState filterState = (FilterState)this.pageState.getValue();

                    boolean handleChanged = composerImpl.h(dialogHandle);
                    Object cachedClose = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    // The close action is reused unless the handle check reports a change or the
                    // value got back is still the n_2.a marker. In that case a new action is built
                    // and handed to n0, so later runs get it back.
                    if (handleChanged || cachedClose == empty) {
                        cachedClose = new BuyDialogCloseAction(dialogHandle, 4);
                        composerImpl.n0(cachedClose);
                    }
                    Lambda0 onClose = (Lambda0)cachedClose;

                    // The single | keeps every check running even after one returns true, so all
                    // four inputs are compared on each run. A change in any of them, or the n_2.a
                    // marker, rebuilds the apply callback.
                    boolean callbackChanged = composerImpl.f(this.pageState) | composerImpl.h(dialogHandle) | composerImpl.h(this.viewModel) | composerImpl.f(this.localState);
                    Object onApply = composerImpl.Q();
                    if (callbackChanged || onApply == empty) {
                        onApply = new FilterDialogCallback(dialogHandle, this.viewModel, this.localState, this.pageState, 0);
                        composerImpl.n0(onApply);
                    }
                    Lambda1 onApplyCb = (Lambda1)onApply;

                    // The trailing 0 is passed through unchanged as the last argument.
                    GlobalFilterBottomSheetKt.FilterBottomSheet(filterState, onClose, onApplyCb, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                return kotlin.u_2.a;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                int intValue = (Integer) revisionArg;

                // Uses the same bit test as the first branch, e.g. revision 2 allows skipping and
                // 3 does not.
                boolean needsRender = (intValue & 3) != 2;
                int groupIndex = intValue & 1;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;

                if (composerImpl.T(groupIndex, needsRender)) {
                    DialogHandle dialogHandle = (DialogHandle)composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    FilterState filterState = (FilterState)this.pageState.getValue();

                    boolean handleChanged = composerImpl.h(dialogHandle);
                    Object cachedClose = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    if (handleChanged || cachedClose == empty) {
                        // Differs from the first branch only in the 6 passed here and the 1 passed
                        // to FilterDialogCallback below.
                        cachedClose = new BuyDialogCloseAction(dialogHandle, 6);
                        composerImpl.n0(cachedClose);
                    }
                    Lambda0 onClose = (Lambda0)cachedClose;

                    boolean callbackChanged = composerImpl.f(this.pageState) | composerImpl.h(dialogHandle) | composerImpl.h(this.viewModel) | composerImpl.f(this.localState);
                    Object onApply = composerImpl.Q();
                    if (callbackChanged || onApply == empty) {
                        onApply = new FilterDialogCallback(dialogHandle, this.viewModel, this.localState, this.pageState, 1);
                        composerImpl.n0(onApply);
                    }
                    Lambda1 onApplyCb = (Lambda1)onApply;

                    GlobalFilterBottomSheetKt.FilterBottomSheet(filterState, onClose, onApplyCb, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                return kotlin.u_2.a;
            }
        }
    }
}
