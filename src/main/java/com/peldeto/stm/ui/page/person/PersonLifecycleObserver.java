/*
 * Calls into a view model on lifecycle events. In mode 0, ON_RESUME passes a PersonStateReducer
 * with code 2 to updateUiState; in any other mode, ON_START calls loadUserCnyWallet. The held
 * BaseViewModel must match the mode.
 */
package com.peldeto.stm.ui.page.person;

import androidx.lifecycle.D_2;
import androidx.lifecycle.H;
import androidx.lifecycle.u_2;

import com.galnolio.core.base.BaseViewModel;
import com.peldeto.stm.viewmodel.person.PersonStateReducer;
import com.peldeto.stm.viewmodel.person.PersonViewModel;
import com.peldeto.stm.viewmodel.wallet.WalletViewModel;

public final class PersonLifecycleObserver implements D_2 {
    public final int mode;
    public final BaseViewModel viewModel;

    public PersonLifecycleObserver(BaseViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void c(H source, u_2 event) {
        switch (this.mode) {
            case 0: {
                // The cast runs on every event, so a view model that is not a PersonViewModel
                // throws even for events that would be ignored.
                PersonViewModel personViewModel = (PersonViewModel) this.viewModel;
                switch (event) {
                    case ON_RESUME:
                        // After the call, control falls through into default and returns; every
                        // event other than ON_RESUME does nothing.
                        personViewModel.updateUiState(new PersonStateReducer(personViewModel, 2));
                    default:
                        return;
                }
            }
            default: {
                WalletViewModel walletViewModel = (WalletViewModel) this.viewModel;
                switch (event) {
                    case ON_START:
                        walletViewModel.loadUserCnyWallet();
                    default:
                        return;
                }
            }
        }

    }

}
