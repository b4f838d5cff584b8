/*
 * Calls a static WalletViewModel loader chosen by mode. Modes 0 and 1 call loadRechargePage with
 * true and with false; mode 2 calls loadWithdrawalPage with true, and every other mode calls it
 * with false.
 */
package com.peldeto.stm.ui.page.person;

import app.function.Lambda0;

public final class WalletToggleAction implements Lambda0 {

    public final int mode;
    public final com.peldeto.stm.viewmodel.wallet.WalletViewModel viewModel;

    public WalletToggleAction(com.peldeto.stm.viewmodel.wallet.WalletViewModel walletViewModel, int i) {
        this.mode = i;
        this.viewModel = walletViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        com.peldeto.stm.viewmodel.wallet.WalletViewModel viewModel = this.viewModel;

        // The view model is passed as the first argument of static calls rather than used as a
        // receiver. Negative or large modes fall to loadWithdrawalPage with false.
        switch (i) {
            case 0: {
                com.peldeto.stm.viewmodel.wallet.WalletViewModel.loadRechargePage(viewModel, true);
                break;
            }
            case 1: {
                com.peldeto.stm.viewmodel.wallet.WalletViewModel.loadRechargePage(viewModel, false);
                break;
            }
            case 2: {
                com.peldeto.stm.viewmodel.wallet.WalletViewModel.loadWithdrawalPage(viewModel, true);
                break;
            }
            default: {
                com.peldeto.stm.viewmodel.wallet.WalletViewModel.loadWithdrawalPage(viewModel, false);
                break;
            }
        }

        return kotlin.u_2.a;
    }
}
