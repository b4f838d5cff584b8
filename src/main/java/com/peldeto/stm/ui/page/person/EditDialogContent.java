/*
 * Supplies the body of a bottom-sheet editor for one text value, showing the current value of
 * valueState through AboutPage.TextEditBottomSheet with a confirm callback and a dismiss callback.
 * The confirm callback is a PersonInputCallback over the dialog handle, view model, back
 * dispatcher and value state. The dismiss callback is a DialogCloser over the handle. Each is kept
 * in a slot read by Q() and written by n0(), so it is rebuilt only when its inputs change. The
 * mode chooses the field being edited and the callback codes.
 */
package com.peldeto.stm.ui.page.person;

import androidx.activity.o_2;
import androidx.compose.runtime.i0_2;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.viewmodel.person.PersonViewModel;

import R6.a_2;
import R6.l_2;
import R6.p_2;

import kotlin.Unit;

public final class EditDialogContent implements p_2 {
    public final int mode;
    public final i0_2 valueState;
    public final PersonViewModel viewModel;
    public final o_2 backDispatcher;

    public EditDialogContent(i0_2 valueState, PersonViewModel viewModel, o_2 backDispatcher, int mode) {
        this.mode = mode;
        this.valueState = valueState;
        this.viewModel = viewModel;
        this.backDispatcher = backDispatcher;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Mode 0 edits the SteamID (callback code 2, closer code 6), mode 1 the Steam friend code
        // (codes 0 and 4), and every other mode the nickname (codes 1 and 5). The sheet title and
        // hint strings change to match.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                int it = (Integer) p2;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                // T receives bit 0 of it and whether its low two bits differ from 2: for it = 2
                // that is T(0, false), and for it = 3 it is T(1, true). When T returns false, the
                // branch calls W() and builds nothing.
                if (composerImpl.T(it & 1, (it & 3) != 2)) {
                    // The handle comes from GlobalUiKt.getLocalDialogHandle through j(), so both
                    // callbacks close over the handle current at this point.
                    DialogHandle handle = (DialogHandle) composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    String steamID = (String) this.valueState.getValue();
                    // The checks are joined with the non-short-circuit |, so each of the four
                    // checks runs on every pass, even after one has already returned true.
                    boolean confirmChanged = composerImpl.f(this.valueState) | composerImpl.h(handle);
                    confirmChanged = confirmChanged | composerImpl.h(this.viewModel);
                    confirmChanged = confirmChanged | composerImpl.h(this.backDispatcher);
                    Object confirmSlot = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    // A new PersonInputCallback is made and stored only when a check returned true
                    // or the slot still holds the n_2.a value; otherwise the object from the slot
                    // is reused as is.
                    if (confirmChanged || confirmSlot == empty) {
                        confirmSlot = new PersonInputCallback(handle, this.viewModel, this.backDispatcher, this.valueState, 2);
                        composerImpl.n0(confirmSlot);
                    }

                    l_2 onConfirm = (l_2) confirmSlot;
                    // The dismiss slot depends on the handle alone, so a new value state, view
                    // model or dispatcher does not rebuild the DialogCloser.
                    boolean handleChanged = composerImpl.h(handle);
                    Object dismissSlot = composerImpl.Q();
                    if (handleChanged || dismissSlot == empty) {
                        dismissSlot = new DialogCloser(handle, 6);
                        composerImpl.n0(dismissSlot);
                    }

                    a_2 onDismiss = (a_2) dismissSlot;
                    // The current value is passed as the starting text, and the trailing 54 is
                    // passed unchanged in all three branches.
                    AboutPage.TextEditBottomSheet("修改SteamID", "请输入SteamID", steamID, onConfirm, onDismiss, composerImpl, 54);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                int it = (Integer) p2;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                if (composerImpl.T(it & 1, (it & 3) != 2)) {
                    DialogHandle handle = (DialogHandle) composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    String steamFriendsCode = (String) this.valueState.getValue();
                    boolean confirmChanged = composerImpl.f(this.valueState) | composerImpl.h(handle);
                    confirmChanged = confirmChanged | composerImpl.h(this.viewModel);
                    confirmChanged = confirmChanged | composerImpl.h(this.backDispatcher);
                    Object confirmSlot = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    if (confirmChanged || confirmSlot == empty) {
                        // The confirm callback differs between branches only by its code: 0 here,
                        // 2 in the SteamID branch and 1 in the nickname branch.
                        confirmSlot = new PersonInputCallback(handle, this.viewModel, this.backDispatcher, this.valueState, 0);
                        composerImpl.n0(confirmSlot);
                    }
                    l_2 onConfirm = (l_2) confirmSlot;
                    boolean handleChanged = composerImpl.h(handle);
                    Object dismissSlot = composerImpl.Q();
                    if (handleChanged || dismissSlot == empty) {
                        dismissSlot = new DialogCloser(handle, 4);
                        composerImpl.n0(dismissSlot);
                    }
                    a_2 onDismiss = (a_2) dismissSlot;
                    AboutPage.TextEditBottomSheet("修改Steam好友代码", "请输入Steam好友代码", steamFriendsCode, onConfirm, onDismiss, composerImpl, 54);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                int it = (Integer) p2;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                if (composerImpl.T(it & 1, (it & 3) != 2)) {
                    DialogHandle handle = (DialogHandle) composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    String nickname = (String) this.valueState.getValue();
                    boolean confirmChanged = composerImpl.f(this.valueState) | composerImpl.h(handle);
                    confirmChanged = confirmChanged | composerImpl.h(this.viewModel);
                    confirmChanged = confirmChanged | composerImpl.h(this.backDispatcher);
                    Object confirmSlot = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    if (confirmChanged || confirmSlot == empty) {
                        confirmSlot = new PersonInputCallback(handle, this.viewModel, this.backDispatcher, this.valueState, 1);
                        composerImpl.n0(confirmSlot);
                    }
                    l_2 onConfirm = (l_2) confirmSlot;
                    boolean handleChanged = composerImpl.h(handle);
                    Object dismissSlot = composerImpl.Q();
                    if (handleChanged || dismissSlot == empty) {
                        dismissSlot = new DialogCloser(handle, 5);
                        composerImpl.n0(dismissSlot);
                    }
                    a_2 onDismiss = (a_2) dismissSlot;
                    AboutPage.TextEditBottomSheet("修改昵称", "请输入昵称", nickname, onConfirm, onDismiss, composerImpl, 54);
                } else {
                    composerImpl.W();
                }
                return Unit.INSTANCE;
            }
        }

    }

}
