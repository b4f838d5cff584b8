/*
 * Dispatches on mode to render one of five person-page pieces from three untyped payload slots.
 * Modes 0, 1 and 3 cast the slots and forward them to AboutPage or PhoneFormKt functions. Mode 2
 * and the default build their callbacks inline and then open a payment sheet or an
 * add-Alipay-account dialog. Each callback comes from the composer's Q unless a dirty check is
 * true or Q returned n_2.a; only then is a new one built and handed to n0. Both inline branches
 * take the DialogHandle from GlobalUiKt.getLocalDialogHandle() and give it to DialogCloser, so the
 * dialog can close itself.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.data.model.UnreadInfo;
import com.peldeto.stm.data.model.WalletInfo;
import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

public final class PersonPageContent implements Lambda2 {

    /**
     * mode selects the branch in invoke; first, second and third hold whatever that branch casts
     * them to.
     */
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This phone-input form is forced to mode 3. onSend goes into second and onPhoneChanged into
     * third, which is the order case 3 reads them back in.
     */
    public PersonPageContent(String phone, Lambda1 onPhoneChanged, Lambda0 onSend, int dummy) {
        this.mode = 3;
        this.first = phone;
        this.third = onPhoneChanged;
        this.second = onSend;
    }

    public PersonPageContent(
        Object first,
        Object second,
        Lambda1 third,
        int changed,
        int mode
    ) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public PersonPageContent(
        Object first,
        Object second,
        Object third,
        int mode
    ) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        // Only mode 2 and the default read changedBits.
        int changedBits = (Integer) o1;
        int token = this.mode;

        switch (token) {
            case 0: {
                // PhotoGrid expects first to be a snapshots.o_2 and is passed j.z(391).
                AboutPage.PhotoGrid(
                    (androidx.compose.runtime.snapshots.o_2) this.first,
                    (Lambda0) this.second,
                    (Lambda1) this.third,
                    composer,
                    androidx.compose.runtime.j.z(391)
                );
                return kotlin.u_2.a;
            }
            case 1: {
                AboutPage.WalletContent(
                    (WalletInfo) this.first,
                    (UnreadInfo) this.second,
                    (Lambda1) this.third,
                    composer,
                    androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
            case 2: {
                com.peldeto.stm.viewmodel.wallet.WalletViewModel walletViewModel =
                    (com.peldeto.stm.viewmodel.wallet.WalletViewModel) this.first;

                androidx.activity.o_2 owner = (androidx.activity.o_2) this.second;
                androidx.compose.runtime.g0_2 scope = (androidx.compose.runtime.g0_2) this.third;
                androidx.compose.runtime.t_2 activeComposer = (androidx.compose.runtime.t_2) composer;

                if (!activeComposer.T(changedBits & 1, (changedBits & 3) != 2)) {
                    activeComposer.W();
                    return kotlin.u_2.a;
                } else {
                    // The dialog handle is looked up through the composer on each pass rather than
                    // stored on this object.
                    DialogHandle dialogHandle = (DialogHandle) activeComposer.j(GlobalUiKt.getLocalDialogHandle());

                    // dirty becomes true when any of the four checks returns true. The handle,
                    // view model and owner go through h, while scope goes through f.
                    boolean dirty = activeComposer.h(dialogHandle);
                    dirty |= activeComposer.h(walletViewModel);
                    dirty |= activeComposer.h(owner);
                    dirty |= activeComposer.f(scope);

                    Object rememberedLambda = activeComposer.Q();

                    // Only in this case is a new PersonMenuAction with mode 1 built and passed to
                    // n0; otherwise the value from Q is reused and cast to Lambda1.
                    if (dirty || rememberedLambda == androidx.compose.runtime.n_2.a) {
                        rememberedLambda = new PersonMenuAction(dialogHandle, walletViewModel, owner, scope, 1);
                        activeComposer.n0(rememberedLambda);
                    }

                    Lambda1 onAction = (Lambda1) rememberedLambda;

                    // The closer's check depends only on the handle, so a changed view model,
                    // owner or scope alone keeps the earlier DialogCloser.
                    dirty = activeComposer.h(dialogHandle);
                    Object closer = activeComposer.Q();

                    if (dirty || closer == androidx.compose.runtime.n_2.a) {
                        // DialogCloser behaves the same for every mode, so mode 3 just closes the
                        // handle when it is non-null.
                        closer = new DialogCloser(dialogHandle, 3);
                        activeComposer.n0(closer);
                    }

                    RechargeScreenKt.PaymentSheet(
                        onAction,
                        (Lambda0) closer,
                        activeComposer,
                        0
                    );

                    return kotlin.u_2.a;
                }
            }
            case 3: {
                // The slots are read back in the order the four-argument constructor wrote them,
                // with second holding the send callback.
                String phone = (String) this.first;
                Lambda1 onPhoneChanged = (Lambda1) this.third;
                Lambda0 onSend = (Lambda0) this.second;

                PhoneFormKt.PhoneInput(
                    phone,
                    onPhoneChanged,
                    onSend,
                    composer,
                    androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
            default: {
                i0_2 nameState = (i0_2) this.first;
                i0_2 accountState = (i0_2) this.second;
                com.peldeto.stm.viewmodel.wallet.WalletViewModel walletViewModel =
                    (com.peldeto.stm.viewmodel.wallet.WalletViewModel) this.third;

                androidx.compose.runtime.t_2 activeComposer = (androidx.compose.runtime.t_2) composer;

                if (!activeComposer.T(changedBits & 1, (changedBits & 3) != 2)) {
                    activeComposer.W();
                    return kotlin.u_2.a;
                } else {
                    DialogHandle dialogHandle = (DialogHandle) activeComposer.j(GlobalUiKt.getLocalDialogHandle());

                    // name and account are read once per pass and passed as plain strings, while
                    // the states themselves go to EditAccountDialogAction.
                    String name = (String) nameState.getValue();
                    String account = (String) accountState.getValue();

                    boolean dirty = activeComposer.h(dialogHandle);
                    Object onDismiss = activeComposer.Q();

                    if (dirty || onDismiss == androidx.compose.runtime.n_2.a) {
                        // Mode 9 lands in DialogCloser's default branch, which acts like its
                        // numbered cases.
                        onDismiss = new DialogCloser(dialogHandle, 9);
                        activeComposer.n0(onDismiss);
                    }

                    // onConfirm is rebuilt when either state, the handle or the view model checks
                    // dirty.
                    dirty = activeComposer.f(nameState);
                    dirty |= activeComposer.f(accountState);
                    dirty |= activeComposer.h(dialogHandle);
                    dirty |= activeComposer.h(walletViewModel);

                    Object onConfirm = activeComposer.Q();

                    if (dirty || onConfirm == androidx.compose.runtime.n_2.a) {
                        onConfirm = new EditAccountDialogAction(dialogHandle, walletViewModel, nameState, accountState);
                        activeComposer.n0(onConfirm);
                    }

                    AboutPage.AddAlipayAccountDialog(
                        name,
                        account,
                        (Lambda0) onDismiss,
                        (Lambda2) onConfirm,
                        activeComposer,
                        6
                    );

                    return kotlin.u_2.a;
                }
            }
        }
    }
}
