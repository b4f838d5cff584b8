/*
 * Composable lambda that renders one of sixteen bodies selected by the kind number, passing its
 * three captured objects and the composer to that composable. The generic constructors take the
 * kind explicitly; the r2_2 constructor always uses kind 1 and the label/value constructor always
 * uses kind 10. Cases 2 to 5 hand the raw change flag to functions whose result they return. Case
 * 14 builds its callbacks inline. Every other case uses the incoming flag only for a getClass call
 * and passes a fixed number through j.z instead.
 */
package androidx.compose.foundation.text;

import androidx.compose.material3.r2_2;
import androidx.compose.runtime.g1_2;

import com.galnolio.core.navigation.AppNav3HostKt;
import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.galnolio.core.ui.components.textfield.TextFieldExamplesKt;
import com.galnolio.core.ui.theme.AdaptiveDimensions;
import com.galnolio.core.ui.theme.AppTheme;
import com.galnolio.core.ui.theme.PracticalExampleKt;
import com.galnolio.core.ui.theme.ThemeKt;
import com.galnolio.core.ui.theme.ThemeManager;
import com.peldeto.stm.data.model.WalletInfo;

import java.util.ArrayList;
import java.util.List;

// Composable body chosen by b; c, d and e hold the captured values.
public final class D_2 implements R6.p_2 {
    /**
     * Read by invoke to pick the body; any value outside 0 to 14 falls to the default case.
     */
    public final int b;
    /**
     * What each of the three slots holds depends on the kind, and the fixed-kind constructors do
     * not store their arguments in parameter order.
     */
    public final Object c;
    public final Object d;
    public final Object e;

    public D_2(Object first, Object second, Object third, int kind) {
        this.b = kind;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    /**
     * Same as the first constructor, but typed for a function in the third slot.
     */
    public D_2(Object first, Object second, kotlin.f_2 function, int flags, int kind) {
        this.b = kind;
        this.c = first;
        this.d = second;
        this.e = function;
    }

    /**
     * Stores the state in d and the modifier in c, matching how case 1 reads them back.
     */
    public D_2(r2_2 state, androidx.compose.ui.t_2 modifier, R6.q content, int flags) {
        this.b = 1;
        this.d = state;
        this.c = modifier;
        this.e = content;
    }

    /**
     * The label goes to d, the value to e and the modifier to c, as case 10 reads them.
     */
    public D_2(String label, String value, androidx.compose.ui.t_2 modifier, int flags) {
        this.b = 10;
        this.d = label;
        this.e = value;
        this.c = modifier;
    }

    @Override // R6.p_2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.b) {
            // Calls A_2.g with the modifier, selection manager and content, replacing the incoming
            // flag with j.z(385).
            case 0: {
                androidx.compose.ui.t_2 modifier = (androidx.compose.ui.t_2) this.c;
                androidx.compose.foundation.text.selection.Y_2 selectionManager = (androidx.compose.foundation.text.selection.Y_2) this.d;
                S.i_2 content = (S.i_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                A_2.g(modifier, selectionManager, content, composer, androidx.compose.runtime.j.z(385));
                break;
            }
            case 1: {
                r2_2 state = (r2_2) this.d;
                androidx.compose.ui.t_2 modifier = (androidx.compose.ui.t_2) this.c;
                R6.q content = (R6.q) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                androidx.compose.material3.y_2.j(state, modifier, content, composer, androidx.compose.runtime.j.z(7));
                break;
            }
            // Returns whatever AppNav3HostLayer returns and passes the change flag through
            // unchanged; cases 3 to 5 do the same.
            case 2:
                return AppNav3HostKt.AppNav3HostLayer((androidx.compose.ui.t_2) this.c, (androidx.compose.runtime.snapshots.o_2) this.d, (R6.l_2) this.e, (androidx.compose.runtime.o_2) composerArg, (Integer) changedArg);
            case 3:
                return TextFieldExamplesKt.specialFormatSection((androidx.compose.runtime.i0_2) this.c, (androidx.compose.runtime.i0_2) this.d, (androidx.compose.runtime.i0_2) this.e, (androidx.compose.runtime.o_2) composerArg, (Integer) changedArg);
            case 4:
                return PracticalExampleKt.dimensionExampleRow((AdaptiveDimensions) this.c, (String) this.d, (String) this.e, (androidx.compose.runtime.o_2) composerArg, (Integer) changedArg);
            case 5:
                return ThemeKt.appThemeBodyScope((AppTheme) this.c, (ThemeManager) this.d, (R6.p_2) this.e, (androidx.compose.runtime.o_2) composerArg, (Integer) changedArg);
            // Cases 6 to 13 and the default share one pattern: cast c, d and e in order, call
            // getClass on the flag, and call the target with a constant j.z value, which is j.z(1)
            // in most of them.
            case 6: {
                String title = (String) this.c;
                String confirmText = (String) this.d;
                R6.a_2 onDismiss = (R6.a_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.common.CommonComponentsKt.MessageDialog(title, confirmText, onDismiss, composer, androidx.compose.runtime.j.z(55));
                break;
            }
            case 7: {
                com.peldeto.stm.ui.page.common.FilterOptions filterOptions = (com.peldeto.stm.ui.page.common.FilterOptions) this.c;
                R6.a_2 onDismiss = (R6.a_2) this.d;
                R6.l_2 onSelect = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.common.FilterComponentsKt.FilterBottomSheet(filterOptions, onDismiss, onSelect, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            case 8: {
                ArrayList categories = (ArrayList) this.c;
                List selected = (List) this.d;
                R6.l_2 onSelect = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.common.FilterComponentsKt.CategoryGrid(categories, selected, onSelect, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            case 9: {
                String selectedGame = (String) this.c;
                List games = (List) this.d;
                R6.l_2 onSelect = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.common.CommonComponentsKt.GameSelectionList(selectedGame, games, onSelect, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            case 10: {
                String label = (String) this.d;
                String value = (String) this.e;
                androidx.compose.ui.t_2 modifier = (androidx.compose.ui.t_2) this.c;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.home.HomeComponentsKt.StatValue(label, value, modifier, composer, androidx.compose.runtime.j.z(49));
                break;
            }
            case 11: {
                List history = (List) this.c;
                R6.a_2 onClear = (R6.a_2) this.d;
                R6.l_2 onSelect = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.home.SearchComponentsKt.searchHistorySection(history, onClear, onSelect, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            case 12: {
                R6.l_2 onSearch = (R6.l_2) this.c;
                E0.B_2 query = (E0.B_2) this.d;
                R6.l_2 onQueryChange = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.home.SearchComponentsKt.searchTitleBar(onSearch, query, onQueryChange, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            case 13: {
                WalletInfo walletInfo = (WalletInfo) this.c;
                String currency = (String) this.d;
                R6.l_2 onPay = (R6.l_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.key.KeyComponentsKt.WalletPaymentSection(walletInfo, currency, onPay, composer, androidx.compose.runtime.j.z(1));
                break;
            }
            // The only case that reads the change flag. needsCompose is true unless the low two
            // bits equal 2. For example, changed 2 gives false with i 0, while changed 3 gives
            // true with i 1; T takes both values and decides whether the body runs.
            case 14: {
                androidx.compose.runtime.i0_2 agreementChecked = (androidx.compose.runtime.i0_2) this.c;
                androidx.activity.o_2 activity = (androidx.activity.o_2) this.d;
                g1_2 loginState = (androidx.compose.runtime.i0_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                int changed = (Integer) changedArg;
                boolean needsCompose = (changed & 3) != 2;
                int i = changed & 1;
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                if (composerImpl.T(i, needsCompose)) {
                    // Reads the dialog handle from the LocalDialogHandle composition local and the
                    // link text from the current login state.
                    DialogHandle dialogHandle = (DialogHandle) composerImpl.j(GlobalUiKt.getLocalDialogHandle());
                    String linkPolicy = ((com.peldeto.stm.viewmodel.login.LoginUiState) loginState.getValue()).linkPolicy;
                    // The non-short-circuit | makes all three checks run on every pass, so the
                    // composer's slot reads keep the same order. The agreement state is checked
                    // with f and the other two inputs with h.
                    boolean inputsChanged = composerImpl.f(agreementChecked) | composerImpl.h(dialogHandle) | composerImpl.h(activity);
                    Object onLoginClickSlot = composerImpl.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    // The login callback is rebuilt when any of its three inputs changed or the
                    // slot is still empty; otherwise the stored one is reused.
                    if (inputsChanged || onLoginClickSlot == empty) {
                        onLoginClickSlot = new M.L_2(dialogHandle, activity, agreementChecked, 13);
                        composerImpl.n0(onLoginClickSlot);
                    }
                    R6.a_2 onLoginClick = (R6.a_2) onLoginClickSlot;
                    // The register callback depends only on the dialog handle, so it is keyed on
                    // that alone.
                    boolean handleChanged = composerImpl.h(dialogHandle);
                    Object onRegisterClick = composerImpl.Q();
                    if (handleChanged || onRegisterClick == empty) {
                        onRegisterClick = new com.peldeto.stm.ui.page.buy.BuyDialogAction(dialogHandle, 8);
                        composerImpl.n0(onRegisterClick);
                    }
                    com.peldeto.stm.ui.page.login.LoginComponentsKt.PrivacyAgreementRow(linkPolicy, onLoginClick, (R6.a_2) onRegisterClick, composerImpl, 0);
                } else {
                    composerImpl.W();
                }
                break;
            }
            // Any kind not listed, such as a negative value or one above 14, renders
            // PrivacyAgreementRow directly from the three captured values.
            default: {
                String linkLabel = (String) this.c;
                R6.a_2 onLoginLinkClick = (R6.a_2) this.d;
                R6.a_2 onRegisterLinkClick = (R6.a_2) this.e;
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
                ((Integer) changedArg).getClass();
                com.peldeto.stm.ui.page.login.LoginComponentsKt.PrivacyAgreementRow(linkLabel, onLoginLinkClick, onRegisterLinkClick, composer, androidx.compose.runtime.j.z(1));
                break;
            }
        }
        // Every case that breaks returns Unit; cases 2 to 5 have already returned.
        return kotlin.u_2.a;
    }
}
