/*
 * Builds the main screen. Five tab titles set the pager's page count. Through the composer it
 * obtains a coroutine scope, a GlobalViewModel resolved from the current ViewModelStoreOwner, two
 * grid states, two list states, a scroll state and several saved values. Two effects are built
 * from the view model and LocalState, and a CompositeLambda is keyed on the lifecycle owner.
 * Everything collected goes to U1_2.a, split between a KeyPageLambda and a MainScaffoldContent.
 */
package com.peldeto.stm.ui.page.main;

import androidx.compose.foundation.A0_2;
import androidx.compose.foundation.lazy.B_2;
import androidx.compose.foundation.lazy.grid.z_2;
import androidx.compose.foundation.pager.G;
import androidx.compose.foundation.text.input.internal.u_2;
import androidx.compose.material3.U1_2;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.L_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.o0;
import androidx.compose.runtime.p0_2;
import androidx.compose.runtime.t_2;
import androidx.lifecycle.H;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.q;
import androidx.lifecycle.s0;

import collections.ListUtils;
import app.compose.wrapper.ComposableContent;
import composable.ComposableLambdas;
import di.DependencyScope;
import extras.EmptyViewModelExtras;
import extras.ViewModelExtras;
import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;
import app.compose.locals.ViewModelStoreOwnerLocal;
import scopes.ScopeLocal;
import app.snapshot.ComposeHostView;
import snapshot.Headers;
import viewmodels.ViewModelResolver;

import com.galnolio.core.navigation.CompositeLambda;
import com.galnolio.core.ui.theme.ComposeContentLambda;
import com.peldeto.app.ScreenContentDispatcher;
import com.peldeto.stm.data.model.GlobalDataKt;
import com.peldeto.stm.data.model.JewelryGameVO;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.ui.page.key.KeyPageLambda;
import com.peldeto.stm.ui.page.key.KeyScreenAction;
import com.peldeto.stm.viewmodel.global.GlobalViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public abstract class MainScreenKt {
    /**
     * Three ComposableContent values, created once in the static block below; each wraps a
     * ComposeContentLambda of a different kind (23, 24, 25) with its own fixed key.
     */
    public static final ComposableContent slot1;
    public static final ComposableContent slot2;
    public static final ComposableContent slot3;

    static {
        ComposeContentLambda contentLambda1 = new ComposeContentLambda(23);
        slot1 = new ComposableContent(contentLambda1, 1910400104, false);
        ComposeContentLambda contentLambda2 = new ComposeContentLambda(24);
        slot2 = new ComposableContent(contentLambda2, -876271612, false);
        ComposeContentLambda contentLambda3 = new ComposeContentLambda(25);
        slot3 = new ComposableContent(contentLambda3, -1853464979, false);
    }

    public static final void MainScreen(androidx.compose.runtime.o_2 $composer, int $changed) {
        t_2 composer = (t_2) $composer;
        composer.e0(-575114951);
        // The body runs only when T accepts bit 0 of $changed together with whether $changed is
        // nonzero; otherwise W is called and no state is read or created in this pass.
        if (composer.T($changed & 1, $changed != 0)) {
            // The titles are in tab order; the count lambda built next returns this list's size,
            // here 5.
            List tabTitles = ListUtils.listOf(new String[]{"首页", "店铺", "游戏库", "求购", "我的"});
            // Remember pattern used throughout: Q reads back the stored slot, and only when it
            // equals the empty marker n_2.a is a new value built and written back with n0, so the
            // value is built only on a pass that finds the slot empty.
            Object rememberedPageCount = composer.Q();
            androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
            if (rememberedPageCount == empty) {
                // Kind 1 makes TabCountProvider return the captured list's size as an Integer,
                // here 5.
                rememberedPageCount = new TabCountProvider(tabTitles, 1);
                composer.n0(rememberedPageCount);
            }
            // Initial page 0; the provider, not a fixed number, supplies the page count.
            androidx.compose.foundation.pager.c_2 rememberPagerState = G.b(0, (Lambda0) rememberedPageCount, composer, 390);
            Object rememberedScope = composer.Q();
            if (rememberedScope == empty) {
                rememberedScope = L_2.i(EmptyCoroutineContext.INSTANCE, composer);
                composer.n0(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            // Resolve the global view model from the current view model store owner
            composer.d0(1890788296);
            // Fails at once with IllegalStateException when no owner is available, because the
            // scope lookup and resolver below both need one.
            s0 storeOwner = ViewModelStoreOwnerLocal.resolve(composer);
            if (storeOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            DependencyScope dependencyScope = ScopeLocal.currentScope(storeOwner, composer);
            composer.d0(1729797275);
            // Owners of type q contribute their default creation extras; any other owner falls
            // back to EmptyViewModelExtras.
            ViewModelExtras extras = storeOwner instanceof q ? ((q) storeOwner).getDefaultViewModelCreationExtras() : EmptyViewModelExtras.INSTANCE;
            m0_2 resolvedViewModel = ViewModelResolver.resolveViewModel(GlobalViewModel.class, storeOwner, dependencyScope, extras, composer);
            // These two p(false) calls follow the d0(1890788296) and d0(1729797275) calls above;
            // keep the counts matched when editing this block.
            composer.p(false);
            composer.p(false);
            GlobalViewModel viewModel = (GlobalViewModel) resolvedViewModel;
            Object[] gridInputs = new Object[0];
            u_2 gridSaver = z_2.w;
            Object rememberedGridInit = composer.Q();
            if (rememberedGridInit == empty) {
                rememberedGridInit = new MainNavigationAction(0);
                composer.n0(rememberedGridInit);
            }
            // Both grid states share the saver z_2.w and differ only in their init lambda:
            // MainNavigationAction(0) here and KeyScreenAction(24) below.
            z_2 rememberLazyGridState = (z_2) Headers.rememberSaved(gridInputs, gridSaver, (Lambda0) rememberedGridInit, composer, 384);
            Object[] listInputs = new Object[0];
            u_2 listSaver = B_2.x_3;
            Object rememberedListInit = composer.Q();
            if (rememberedListInit == empty) {
                rememberedListInit = new KeyScreenAction(23);
                composer.n0(rememberedListInit);
            }
            // The two list states likewise share saver B_2.x_3, with KeyScreenAction kinds 23 and
            // 25 as their init.
            B_2 rememberLazyListState = (B_2) Headers.rememberSaved(listInputs, listSaver, (Lambda0) rememberedListInit, composer, 384);
            Object[] gridInputs2 = new Object[0];
            Object rememberedGridInit2 = composer.Q();
            if (rememberedGridInit2 == empty) {
                rememberedGridInit2 = new KeyScreenAction(24);
                composer.n0(rememberedGridInit2);
            }
            z_2 rememberLazyGridState2 = (z_2) Headers.rememberSaved(gridInputs2, gridSaver, (Lambda0) rememberedGridInit2, composer, 384);
            Object[] listInputs2 = new Object[0];
            Object rememberedListInit2 = composer.Q();
            if (rememberedListInit2 == empty) {
                rememberedListInit2 = new KeyScreenAction(25);
                composer.n0(rememberedListInit2);
            }
            B_2 rememberLazyListState2 = (B_2) Headers.rememberSaved(listInputs2, listSaver, (Lambda0) rememberedListInit2, composer, 384);
            Object[] scrollInputs = new Object[0];
            Object rememberedScrollInit = composer.Q();
            if (rememberedScrollInit == empty) {
                rememberedScrollInit = new KeyScreenAction(26);
                composer.n0(rememberedScrollInit);
            }
            Lambda0 scrollInit = (Lambda0) rememberedScrollInit;
            // The scroll state has its own saver A0_2.j_2 and init KeyScreenAction(26); it goes to
            // both KeyPageLambda and MainScaffoldContent.
            A0_2 rememberScrollState = (A0_2) Headers.rememberSaved(scrollInputs, A0_2.j_2, scrollInit, composer, 384);
            // LocalState is read from the composer through the GlobalDataKt local; it feeds both
            // effects and their change checks.
            LocalState localDataState = (LocalState) composer.j(GlobalDataKt.getLocalDataState());
            ComposeHostView snapshotKeyCollector = Headers.currentHostView(composer);
            Object[] firstStateInputs = new Object[0];
            Object rememberedFirstInit = composer.Q();
            if (rememberedFirstInit == empty) {
                rememberedFirstInit = new KeyScreenAction(27);
                composer.n0(rememberedFirstInit);
            }
            // Saved states seeded by KeyScreenAction kinds 27 and 28, built through
            // rememberSavedState rather than the plain remember pattern.
            i0_2 firstSavedState = (i0_2) Headers.rememberSavedState(firstStateInputs, (Lambda0) rememberedFirstInit, composer, 48);
            Object[] secondStateInputs = new Object[0];
            Object rememberedSecondInit = composer.Q();
            if (rememberedSecondInit == empty) {
                rememberedSecondInit = new KeyScreenAction(28);
                composer.n0(rememberedSecondInit);
            }
            i0_2 secondSavedState = (i0_2) Headers.rememberSavedState(secondStateInputs, (Lambda0) rememberedSecondInit, composer, 48);
            Object rememberedLong = composer.Q();
            if (rememberedLong == empty) {
                // The long state starts at 0 and the int state at -1; both are handed to
                // KeyPageLambda.
                rememberedLong = new p0_2(0L);
                composer.n0(rememberedLong);
            }
            h0_2 longState = (h0_2) rememberedLong;
            Object rememberedInt = composer.Q();
            if (rememberedInt == empty) {
                rememberedInt = new o0(-1);
                composer.n0(rememberedInt);
            }
            g0_2 intState = (g0_2) rememberedInt;
            Object[] sharedStateInputs = new Object[0];
            Object rememberedSharedInit = composer.Q();
            if (rememberedSharedInit == empty) {
                rememberedSharedInit = new KeyScreenAction(29);
                composer.n0(rememberedSharedInit);
            }
            // Kind 29 seeds sharedState, which the first effect receives along with the view model
            // and LocalState.
            i0_2 sharedState = (i0_2) Headers.rememberSavedState(sharedStateInputs, (Lambda0) rememberedSharedInit, composer, 48);
            // Bitwise | rather than || makes f and h run for every input on every pass; a
            // short-circuit would skip the later checks once one reported a change.
            boolean changed = composer.f(sharedState) | composer.h(viewModel) | composer.f(localDataState);
            Object firstEffect = composer.Q();
            // The effect object is rebuilt when any input changed or on the first pass; otherwise
            // the stored one is passed again.
            if (changed || firstEffect == empty) {
                firstEffect = new MainScreenKt$MainScreen$1$1(viewModel, sharedState, localDataState, null);
                composer.n0(firstEffect);
            }
            // Keyed on the constant Unit.INSTANCE, so this key is the same on every pass.
            L_2.d((Lambda2) firstEffect, composer, Unit.INSTANCE);
            // The current game item is passed as the key of the second L_2.d call.
            JewelryGameVO gameItem = localDataState.getGameItem();
            boolean changed2 = composer.f(localDataState) | composer.h(viewModel);
            Object secondEffect = composer.Q();
            if (changed2 || secondEffect == empty) {
                secondEffect = new MainScreenKt$MainScreen$2$1(localDataState, viewModel, null);
                composer.n0(secondEffect);
            }
            L_2.d((Lambda2) secondEffect, composer, gameItem);
            H lifecycleOwner = (H) composer.j(androidx.lifecycle.compose.e_2.a);
            // The callback is rebuilt when the view model or the lifecycle owner changes, and
            // L_2.a receives the owner as its key.
            boolean changed3 = composer.h(viewModel) | composer.h(lifecycleOwner);
            Object compositeLambda = composer.Q();
            if (changed3 || compositeLambda == empty) {
                compositeLambda = new CompositeLambda(5, lifecycleOwner, viewModel);
                composer.n0(compositeLambda);
            }
            L_2.a(lifecycleOwner, (Lambda1) compositeLambda, composer);
            Object rememberedSource = composer.Q();
            if (rememberedSource == empty) {
                // One EmptyInteractionSource is stored on the first pass and passed to
                // KeyPageLambda.
                rememberedSource = new EmptyInteractionSource();
                composer.n0(rememberedSource);
            }
            EmptyInteractionSource interactionSource = (EmptyInteractionSource) rememberedSource;
            // KeyPageLambda kind 1 gets the titles, pager state, scope, first grid state, scroll
            // state, interaction source and the int and long states; MainScaffoldContent gets the
            // pager state, host view, all four grid and list states and the scroll state.
            U1_2.a(null, null, ComposableLambdas.composableLambda(-532196994, new KeyPageLambda(tabTitles, rememberPagerState, scope, rememberLazyGridState, rememberScrollState, interactionSource, intState, longState, 1), composer), null, null,
                    0, 0L, 0L, null, ComposableLambdas.composableLambda(61029704, new MainScaffoldContent(rememberPagerState, snapshotKeyCollector, rememberLazyGridState, rememberLazyListState, rememberLazyGridState2, rememberLazyListState2, rememberScrollState), composer), composer, 805306752, 507);
        } else {
            composer.W();
        }
        // When u returns a scope, its d field receives a ScreenContentDispatcher carrying the same
        // $changed; with no scope nothing is set.
        D0_2 endScope = composer.u();
        if (endScope != null) {
            endScope.d = new ScreenContentDispatcher($changed, 17);
        }
    }
}
