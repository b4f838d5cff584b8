/*
 * Composes a filter bottom sheet for one of two pages that share a FilterState held in
 * $valueState: mode 0 uses a StoreViewModel, and every other mode uses a HomeViewModel. Each
 * branch reads the dialog handle from the composition local, remembers a dismiss action and an
 * apply handler in the composer, then passes the current filter and both callbacks to
 * FilterBottomSheet. The branches differ only in the view-model cast and the variant numbers: 18
 * or 19 for StorePlPageAction, and 1 or 2 for StoreEventHandler.
 */
package com.peldeto.stm.ui.page.store;

import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.i0_2;

import com.galnolio.core.base.BaseViewModel;
import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.buy.StorePlPageAction;
import com.peldeto.stm.ui.page.common.FilterBottomSheetKt;
import com.peldeto.stm.ui.page.common.FilterState;
import com.peldeto.stm.viewmodel.home.HomeViewModel;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

public final class DialogContentLambda implements R6.p_2 {
    /**
     * mode is not checked against the view-model type. If mode 0 is paired with a HomeViewModel,
     * or any other mode with a StoreViewModel, the cast throws ClassCastException at invoke time.
     */
    public final int mode;
    public final i0_2 $valueState;
    public final BaseViewModel $viewModel;
    public final LocalState $localState;

    public DialogContentLambda(i0_2 $valueState, BaseViewModel $viewModel, LocalState $localState, int n) {
        this.mode = n;
        this.$valueState = $valueState;
        this.$viewModel = $viewModel;
        this.$localState = $localState;
    }

    @Override
    public final Object invoke(Object activeComposer, Object snapshotChanges) {
        switch (this.mode) {
            case 0: {
                StoreViewModel viewModel = (StoreViewModel) this.$viewModel;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) activeComposer;
                int changed = (Integer) snapshotChanges;
                // For example, changed 2 gives (2 & 3) == 2, so shouldCompose is false; changed 0
                // or 3 gives true. A false result from T sends control to W, and nothing is
                // composed.
                boolean shouldCompose = (changed & 3) != 2;
                int skipFlag = changed & 1;
                androidx.compose.runtime.t_2 $composer = (androidx.compose.runtime.t_2) composer;
                if ($composer.T(skipFlag, shouldCompose)) {
                    DialogHandle dialogHandle = (DialogHandle) $composer.j(GlobalUiKt.getLocalDialogHandle());
                    g1_2 valueState = this.$valueState;
                    // The filter is read once per pass, so the sheet shows the value held at this
                    // composition.
                    FilterState filterState = (FilterState) valueState.getValue();
                    boolean handleChanged = $composer.h(dialogHandle);
                    Object dismissValue = $composer.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    // The dismiss action depends only on dialogHandle. It is rebuilt when h
                    // reports a different handle or when the slot still holds the empty marker.
                    if (handleChanged || dismissValue == empty) {
                        dismissValue = new StorePlPageAction(dialogHandle, 18);
                        $composer.n0(dismissValue);
                    }
                    R6.a_2 onDismiss = (R6.a_2) dismissValue;
                    // These are joined with | rather than ||, so every f and h check runs on each
                    // pass even after an earlier one has reported a change.
                    boolean changedInputs = $composer.f(valueState) | $composer.h(dialogHandle) | $composer.h(viewModel);
                    LocalState localState = this.$localState;
                    boolean changedAll = changedInputs | $composer.f(localState);
                    Object applyValue = $composer.Q();
                    if (changedAll || applyValue == empty) {
                        // The handler captures the handle, the view model, the local state and the
                        // same valueState object that supplies filterState.
                        StoreEventHandler eventHandler = new StoreEventHandler(dialogHandle, viewModel, localState, valueState, 1);
                        $composer.n0(eventHandler);
                        applyValue = eventHandler;
                    }
                    // Flags 0 are passed, so the sheet receives no information that its arguments
                    // are unchanged.
                    FilterBottomSheetKt.FilterBottomSheet(filterState, onDismiss, (R6.l_2) applyValue, $composer, 0);
                } else {
                    $composer.W();
                }
                return kotlin.u_2.a;
            }
            default: {
                // Every mode other than 0 reaches this branch, including negative values.
                HomeViewModel viewModel = (HomeViewModel) this.$viewModel;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) activeComposer;
                int changed = (Integer) snapshotChanges;
                boolean shouldCompose = (changed & 3) != 2;
                int skipFlag = changed & 1;
                androidx.compose.runtime.t_2 $composer = (androidx.compose.runtime.t_2) composer;
                if ($composer.T(skipFlag, shouldCompose)) {
                    DialogHandle dialogHandle = (DialogHandle) $composer.j(GlobalUiKt.getLocalDialogHandle());
                    g1_2 valueState = this.$valueState;
                    FilterState filterState = (FilterState) valueState.getValue();
                    boolean handleChanged = $composer.h(dialogHandle);
                    Object dismissValue = $composer.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    if (handleChanged || dismissValue == empty) {
                        dismissValue = new StorePlPageAction(dialogHandle, 19);
                        $composer.n0(dismissValue);
                    }
                    R6.a_2 onDismiss = (R6.a_2) dismissValue;
                    boolean changedInputs = $composer.f(valueState) | $composer.h(dialogHandle) | $composer.h(viewModel);
                    LocalState localState = this.$localState;
                    boolean changedAll = changedInputs | $composer.f(localState);
                    Object applyValue = $composer.Q();
                    if (changedAll || applyValue == empty) {
                        // Variant 2 separates this home-page handler from the store handler built
                        // with variant 1.
                        StoreEventHandler eventHandler = new StoreEventHandler(dialogHandle, viewModel, localState, valueState, 2);
                        $composer.n0(eventHandler);
                        applyValue = eventHandler;
                    }
                    FilterBottomSheetKt.FilterBottomSheet(filterState, onDismiss, (R6.l_2) applyValue, $composer, 0);
                } else {
                    $composer.W();
                }
                return kotlin.u_2.a;
            }
        }
    }
}
