/*
 * Packs up to four captured objects and a kind number into one two-argument lambda; invoke casts
 * the objects to what the chosen kind needs and emits that piece of UI. The caller passes the
 * composer as the first argument and an Integer of change bits as the second. Kinds 1 and 3 to 6
 * and the default test those bits with composer.T, and fall back to composer.W when T returns
 * false. Callbacks handed to child screens are built lazily: the object from composer.Q is used as
 * is unless it equals n_2.a or an input check returns true, and then a new one is built and passed
 * to composer.n0.
 */
package app.effects;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

import app.compose.wrapper.ComposableContent;
import app.coroutines.ListUtils;
import app.permission.parse.AppUtils;

import callbacks.SelectionCallback;
import composeutil.NodeUpdater;
import uinode.NodeFactory;
import uinode.UiNode;
import uinode.UiNodeOps;

import androidx.compose.foundation.layout.D0_2;
import androidx.compose.foundation.layout.F0_2;
import androidx.compose.foundation.layout.J0_2;
import androidx.compose.foundation.layout.q;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.w0_2;
import androidx.compose.ui.layout.B_2;
import androidx.compose.ui.layout.S_2;
import androidx.compose.ui.t_2;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.galnolio.core.ui.components.CommonComponentsKt;
import com.galnolio.core.ui.components.ImeActionHandler;
import com.galnolio.core.ui.components.textfield.TextFieldExamplesKt;
import com.peldeto.stm.data.model.JewelryGameVO;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.buy.BuyDialogCloseAction;
import com.peldeto.stm.ui.page.common.PageComponentsKt;
import com.peldeto.stm.ui.page.home.HomeFilterAction;
import com.peldeto.stm.ui.page.home.HomeScreenKt;
import com.peldeto.stm.ui.page.login.LoginDialogConfirmLambda;
import com.peldeto.stm.ui.page.login.LoginScreenKt;
import com.peldeto.stm.viewmodel.home.HomeUiState;
import com.peldeto.stm.viewmodel.home.HomeViewModel;
import com.peldeto.stm.viewmodel.login.LoginUiState;
import com.peldeto.stm.viewmodel.login.LoginViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.u_2;

public final class ContentLambda implements Lambda2 {
    /**
     * Selects the branch in invoke. Values 0 through 6 have their own cases, and any other value
     * runs the default login-row branch.
     */
    public final int kind;
    /**
     * The four captured values are untyped and each kind gives them its own meaning. For example,
     * kind 3 reads a game VO, a list, a LocalState and a selection lambda, so the constructor
     * arguments must match the kind or invoke throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds the kind-0 list lambda. The kind argument is not stored; kind is set to 0 whatever
     * value is passed.
     */
    public ContentLambda(ArrayList arrayList, List list, Set set, Set otherSet, int kind) {
        this.kind = 0;
        this.second = list;
        this.third = set;
        this.fourth = otherSet;
        this.first = arrayList;
    }

    /**
     * General form: the caller must order the four objects as the chosen kind's case expects.
     */
    public ContentLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // kind selects which composable body this lambda renders
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                o_2 composer = (o_2) composerArg;
                // Kind 0 ignores changedArg and passes the four collections straight to
                // AppUtils.composeItems, with j.z(1) as the last argument.
                AppUtils.composeItems((ArrayList) this.first, (List) this.second, (Set) this.third, (Set) this.fourth, composer, j.z(1));
                break;
            }
            case 1: {
                t_2 modifier = (t_2) this.first;
                i0_2 state = (i0_2) this.second;
                ComposableContent composableContent = (ComposableContent) this.third;
                androidx.compose.foundation.text.contextmenu.provider.c_2 contextMenu = (androidx.compose.foundation.text.contextmenu.provider.c_2) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                // Bit 0 of changed is the first argument. The second is true unless the low two
                // bits are exactly 2: for changed = 2 it is false, for changed = 3 it is true.
                // When T returns false the whole body is skipped and only W runs.
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    Object cached = composer.Q();
                    androidx.compose.runtime.f_2 empty = n_2.a;
                    // The Lambda1 fed to B_2.m is built from state only when Q returns n_2.a,
                    // since no input is checked here; on other passes the object from Q is used.
                    if (cached == empty) {
                        cached = new androidx.compose.foundation.text.contextmenu.provider.d_2(state, 0);
                        composer.n0(cached);
                    }
                    t_2 layoutModifier = B_2.m(modifier, (Lambda1) cached);
                    S_2 measurePolicy = q.d(androidx.compose.ui.d_2.a, true);
                    // The key hash comes from the composer's T field. The same sequence of hash,
                    // locals from l, materialized modifier and factory is repeated before each
                    // node in case 5.
                    int keyHash = Long.hashCode(composer.T);
                    w0_2 locals = composer.l();
                    t_2 materialized = androidx.compose.ui.a_2.c(composer, layoutModifier);
                    UiNode.Companion.getClass();
                    NodeFactory factory = UiNodeOps.factory;
                    // g0 opens the node and the p(true) at the end of this case closes it. When
                    // S_3 is set, k is given the factory; otherwise q0 runs instead.
                    composer.g0();
                    if (composer.S_3) {
                        composer.k(factory);
                    } else {
                        composer.q0();
                    }
                    // The five setter calls run after the node is opened and before any child
                    // content, in the order policy, locals, key hash, update, modifier.
                    j.w(UiNodeOps.setMeasurePolicy, composer, measurePolicy);
                    j.w(UiNodeOps.setLocals, composer, locals);
                    j.m(composer, keyHash, UiNodeOps.setKeyHash);
                    j.s(composer, UiNodeOps.applyUpdate);
                    j.w(UiNodeOps.setModifier, composer, materialized);
                    // The content is emitted inside the open node, followed by the context menu.
                    // The menu's Lambda0 argument is built from state in the same lazy way.
                    composableContent.invoke(composer, 0);
                    Object onDismiss = composer.Q();
                    if (onDismiss == empty) {
                        onDismiss = new androidx.compose.foundation.lazy.n_2(state, 2);
                        composer.n0(onDismiss);
                    }
                    contextMenu.b((Lambda0) onDismiss, composer, 6);
                    composer.p(true);
                } else {
                    composer.W();
                }
                break;
            }
            case 2:
                // Kind 2 is the only branch that returns the delegate's result instead of u_2.a.
                // It passes changedArg through without testing it here.
                return TextFieldExamplesKt.typedInputContent((i0_2) this.first, (i0_2) this.second, (i0_2) this.third, (i0_2) this.fourth, (o_2) composerArg, (Integer) changedArg);
            case 3: {
                JewelryGameVO jewelryGameVO = (JewelryGameVO) this.first;
                List list = (List) this.second;
                LocalState localState = (LocalState) this.third;
                Lambda1 onSelect = (Lambda1) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    DialogHandle dialogHandle = (DialogHandle) composer.j(GlobalUiKt.getLocalDialogHandle());
                    // A null game VO and a null game id both become the empty string, so
                    // GameSelectionList never receives a null id.
                    String gameId = jewelryGameVO != null ? jewelryGameVO.getGameId() : null;
                    if (gameId == null) {
                        gameId = "";
                    }
                    // The checks are joined with the non-short-circuit |, so every check runs on
                    // each pass, even after an earlier one returns true.
                    boolean changedInputs = composer.f(localState) | composer.f(onSelect) | composer.h(dialogHandle);
                    Object callback = composer.Q();
                    if (changedInputs || callback == n_2.a) {
                        callback = new SelectionCallback(localState, onSelect, dialogHandle, 12);
                        composer.n0(callback);
                    }
                    PageComponentsKt.GameSelectionList(gameId, list, (Lambda1) callback, composer, 0);
                } else {
                    composer.W();
                }
                break;
            }
            case 4: {
                androidx.compose.foundation.pager.B_2 pagerState = (androidx.compose.foundation.pager.B_2) this.first;
                HomeViewModel homeViewModel = (HomeViewModel) this.second;
                i0_2 tabState = (i0_2) this.third;
                LocalState localState = (LocalState) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    // The tab bar gets a one-element title list that is built anew on every pass.
                    // The tab-content Lambda1, by contrast, is an ImeActionHandler(20) built only
                    // when Q returns n_2.a.
                    List titles = ListUtils.listOf("买饰品");
                    Object cached = composer.Q();
                    androidx.compose.runtime.f_2 empty = n_2.a;
                    if (cached == empty) {
                        cached = new ImeActionHandler(20);
                        composer.n0(cached);
                    }
                    Lambda1 tabContent = (Lambda1) cached;
                    // The tab-selection callback is rebuilt from the view model, LocalState and
                    // tab state whenever a check on them returns true.
                    boolean changedInputs = composer.h(homeViewModel) | composer.f(tabState) | composer.f(localState);
                    Object onTabSelected = composer.Q();
                    if (changedInputs || onTabSelected == empty) {
                        onTabSelected = new SelectionCallback(homeViewModel, localState, tabState, 13);
                        composer.n0(onTabSelected);
                    }
                    PageComponentsKt.GlobalTopTabBar(titles, pagerState, tabContent, null, (Lambda1) onTabSelected, null, composer, 390, 40);
                } else {
                    composer.W();
                }
                break;
            }
            case 5: {
                i0_2 uiState = (i0_2) this.first;
                i0_2 filterState = (i0_2) this.second;
                HomeViewModel homeViewModel = (HomeViewModel) this.third;
                LocalState localState = (LocalState) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.q base = androidx.compose.ui.q.b;
                    // The outer node uses J0_2.d(base, 1.0f) as its modifier and the policy from
                    // z_2.a. It holds the inner node plus the optional banner and title.
                    t_2 fillWidth = J0_2.d(base, 1.0f);
                    androidx.compose.foundation.layout.B_2 columnPolicy = z_2.a(androidx.compose.foundation.layout.j.c, androidx.compose.ui.d_2.m, composer, 0);
                    int keyHash = Long.hashCode(composer.T);
                    w0_2 locals = composer.l();
                    t_2 materialized = androidx.compose.ui.a_2.c(composer, fillWidth);
                    UiNode.Companion.getClass();
                    NodeFactory factory = UiNodeOps.factory;
                    composer.g0();
                    if (composer.S_3) {
                        composer.k(factory);
                    } else {
                        composer.q0();
                    }
                    j.w(UiNodeOps.setMeasurePolicy, composer, columnPolicy);
                    j.w(UiNodeOps.setLocals, composer, locals);
                    j.m(composer, keyHash, UiNodeOps.setKeyHash);
                    j.s(composer, UiNodeOps.applyUpdate);
                    j.w(UiNodeOps.setModifier, composer, materialized);
                    // The first number passed to d_2.A is 12 when jewelryData is empty and 0
                    // otherwise. For example, an empty list yields 12 and a list with one item
                    // yields 0.
                    float horizontalPadding = ((HomeUiState) uiState.getValue()).jewelryData.isEmpty() ? (float) 12 : 0;
                    t_2 padded = androidx.compose.foundation.layout.d_2.A(base, horizontalPadding, 0.0f, 2);
                    F0_2 rowPolicy = D0_2.a(androidx.compose.foundation.layout.j.a, androidx.compose.ui.d_2.j, composer, 0);
                    int rowKeyHash = Long.hashCode(composer.T);
                    w0_2 rowLocals = composer.l();
                    t_2 rowModifier = androidx.compose.ui.a_2.c(composer, padded);
                    composer.g0();
                    if (composer.S_3) {
                        composer.k(factory);
                    } else {
                        composer.q0();
                    }
                    j.w(UiNodeOps.setMeasurePolicy, composer, rowPolicy);
                    j.w(UiNodeOps.setLocals, composer, rowLocals);
                    // NodeUpdater.applyKeyHash receives the same key-hash and update setters that
                    // the outer node passes to separate j.m and j.s calls.
                    NodeUpdater.applyKeyHash(rowKeyHash, composer, UiNodeOps.setKeyHash, composer, UiNodeOps.applyUpdate);
                    j.w(UiNodeOps.setModifier, composer, rowModifier);
                    // The filter action is rebuilt when any check on the filter state, view model
                    // or LocalState returns true; HomeScreen gets whichever object results.
                    boolean changedInputs = composer.f(filterState) | composer.h(homeViewModel) | composer.f(localState);
                    Object filterAction = composer.Q();
                    if (changedInputs || filterAction == n_2.a) {
                        filterAction = new HomeFilterAction(filterState, homeViewModel, localState, 0);
                        composer.n0(filterAction);
                    }
                    HomeScreenKt.HomeScreen((Lambda0) filterAction, composer, 0);
                    // This p(true) closes the inner node. The p(true) after the conditional blocks
                    // closes the outer one.
                    composer.p(true);
                    // Each branch opens a group with its own c0 key and closes it with p(false),
                    // keeping the open and close calls paired on every path. With jewelry data
                    // present and banners empty, the output is spacer then RecommendTitle. With
                    // both present it is spacer, banner, spacer, title. With no jewelry data
                    // nothing is added.
                    if (!((HomeUiState) uiState.getValue()).jewelryData.isEmpty()) {
                        composer.c0(1829430604);
                        if (!((HomeUiState) uiState.getValue()).bannerData.isEmpty()) {
                            composer.c0(1829477817);
                            CommonComponentsKt.VSpacer__orJrPs(12, null, composer, 6, 2);
                            HomeScreenKt.HomeBanner(((HomeUiState) uiState.getValue()).bannerData, 0.0f, composer, 0, 2);
                            composer.p(false);
                        } else {
                            composer.c0(1829598903);
                            composer.p(false);
                        }
                        CommonComponentsKt.VSpacer__orJrPs(12, null, composer, 6, 2);
                        HomeScreenKt.RecommendTitle(composer, 6);
                        composer.p(false);
                    } else {
                        composer.c0(1829933207);
                        composer.p(false);
                    }
                    composer.p(true);
                } else {
                    composer.W();
                }
                break;
            }
            // Kind 6 and the default build the same privacy row. They differ only in the type of
            // the fourth object (g1_2 here, i0_2 there) and in the selector numbers given to
            // LoginDialogConfirmLambda (1 against 0) and BuyDialogCloseAction (10 against 9).
            case 6: {
                i0_2 agreedState = (i0_2) this.first;
                LoginViewModel loginViewModel = (LoginViewModel) this.second;
                i0_2 dialogState = (i0_2) this.third;
                g1_2 loginState = (g1_2) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    DialogHandle dialogHandle = (DialogHandle) composer.j(GlobalUiKt.getLocalDialogHandle());
                    // linkPolicy is read from the current login state on every pass and is not
                    // cached.
                    String linkPolicy = ((LoginUiState) loginState.getValue()).linkPolicy;
                    // The confirm action depends on four inputs and is rebuilt if any check on
                    // them returns true. The close action below depends only on the dialog handle.
                    boolean changedInputs = composer.f(agreedState) | composer.h(dialogHandle) | composer.h(loginViewModel) | composer.f(dialogState);
                    Object confirmAction = composer.Q();
                    androidx.compose.runtime.f_2 empty = n_2.a;
                    if (changedInputs || confirmAction == empty) {
                        LoginDialogConfirmLambda loginDialogConfirmLambda = new LoginDialogConfirmLambda(dialogHandle, loginViewModel, agreedState, dialogState, 1);
                        composer.n0(loginDialogConfirmLambda);
                        confirmAction = loginDialogConfirmLambda;
                    }
                    Lambda0 onConfirm = (Lambda0) confirmAction;
                    boolean handleChanged = composer.h(dialogHandle);
                    Object closeAction = composer.Q();
                    if (handleChanged || closeAction == empty) {
                        closeAction = new BuyDialogCloseAction(dialogHandle, 10);
                        composer.n0(closeAction);
                    }
                    LoginScreenKt.PrivacyAgreementRow(linkPolicy, onConfirm, (Lambda0) closeAction, composer, 0);
                } else {
                    composer.W();
                }
                break;
            }
            // Any kind outside 0 to 6 lands here. It expects the same four types as kind 6, except
            // that the fourth is an i0_2.
            default: {
                i0_2 agreedState = (i0_2) this.first;
                LoginViewModel loginViewModel = (LoginViewModel) this.second;
                i0_2 dialogState = (i0_2) this.third;
                i0_2 loginState = (i0_2) this.fourth;
                int changed = (Integer) changedArg;
                androidx.compose.runtime.t_2 composer = (androidx.compose.runtime.t_2) composerArg;
                if (composer.T(changed & 1, (changed & 3) != 2)) {
                    DialogHandle dialogHandle = (DialogHandle) composer.j(GlobalUiKt.getLocalDialogHandle());
                    String linkPolicy = ((LoginUiState) loginState.getValue()).linkPolicy;
                    boolean changedInputs = composer.f(agreedState) | composer.h(dialogHandle) | composer.h(loginViewModel) | composer.f(dialogState);
                    Object confirmAction = composer.Q();
                    androidx.compose.runtime.f_2 empty = n_2.a;
                    if (changedInputs || confirmAction == empty) {
                        LoginDialogConfirmLambda loginDialogConfirmLambda = new LoginDialogConfirmLambda(dialogHandle, loginViewModel, agreedState, dialogState, 0);
                        composer.n0(loginDialogConfirmLambda);
                        confirmAction = loginDialogConfirmLambda;
                    }
                    Lambda0 onConfirm = (Lambda0) confirmAction;
                    boolean handleChanged = composer.h(dialogHandle);
                    Object closeAction = composer.Q();
                    if (handleChanged || closeAction == empty) {
                        closeAction = new BuyDialogCloseAction(dialogHandle, 9);
                        composer.n0(closeAction);
                    }
                    LoginScreenKt.PrivacyAgreementRow(linkPolicy, onConfirm, (Lambda0) closeAction, composer, 0);
                } else {
                    composer.W();
                }
                break;
            }
        }
        // Every branch except kind 2 ends here and returns u_2.a.
        return u_2.a;
    }
}
