/*
 * Draws the home search title bar from a composable lambda that holds the page's view models,
 * navigator, local state and query state. When the body is not skipped, it builds or reuses an
 * action callback over all six screen objects and a query-change callback over queryState. It
 * reads the current query as a MediaItem and hands all three to HomeScreens.searchTitleBar. Each
 * callback is rebuilt only when one of the inputs it captures reports a change, so unchanged
 * inputs keep the same callback objects across runs.
 */
package com.peldeto.stm.ui.page.home;

import text.MediaItem;

import androidx.compose.runtime.i0_2;

import com.galnolio.core.ui.components.textfield.TextFieldCallback;
import com.peldeto.stm.data.model.LocalState;
import com.peldeto.stm.viewmodel.buy.BuyViewModel;
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel;
import com.peldeto.stm.viewmodel.home.HomeViewModel;
import com.peldeto.stm.viewmodel.store.StoreViewModel;

import routes.SearchRoute;

import app.function.Lambda1;
import app.function.Lambda2;

public final class HomeScreenContent implements Lambda2 {
    public final HomeViewModel homeViewModel;
    public final SearchRoute navigator;
    public final StoreViewModel storeViewModel;
    public final LocalState localState;
    public final BuyViewModel buyViewModel;
    public final CDKeyViewModel cdKeyViewModel;
    public final i0_2 queryState;

    public HomeScreenContent(HomeViewModel homeViewModel, SearchRoute navigator, StoreViewModel storeViewModel, LocalState localState, BuyViewModel buyViewModel, CDKeyViewModel cdKeyViewModel, i0_2 queryState) {
        this.homeViewModel = homeViewModel;
        this.navigator = navigator;
        this.storeViewModel = storeViewModel;
        this.localState = localState;
        this.buyViewModel = buyViewModel;
        this.cdKeyViewModel = cdKeyViewModel;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(Object composerArg, Object revisionArg) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) composerArg;
        int intValue = (Integer) revisionArg;

        // For example, revisionArg 2 gives needsRender false, so T may skip the body and the else
        // branch calls W. A value of 3 gives needsRender true and groupIndex 1.
        boolean needsRender = (intValue & 3) != 2;
        int groupIndex = intValue & 1;
        androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;

        if (composerImpl.T(groupIndex, needsRender)) {
            // The non-short-circuit | makes every input get compared on each run. If any of the
            // six changed, or the value got back is the n_2.a marker, the s_2 action is rebuilt
            // with all six objects and the case value 1.
            boolean callbackChanged = composerImpl.h(this.homeViewModel) | composerImpl.f(this.navigator) | composerImpl.h(this.storeViewModel) | composerImpl.f(this.localState) | composerImpl.h(this.buyViewModel) | composerImpl.h(this.cdKeyViewModel);
            Object onAction = composerImpl.Q();
            androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
            if (callbackChanged || onAction == empty) {
                onAction = new androidx.compose.foundation.layout.s_2(
                    this.homeViewModel,
                    this.navigator,
                    this.storeViewModel,
                    this.localState,
                    this.buyViewModel,
                    this.cdKeyViewModel,
                    1
                );
                composerImpl.n0(onAction);
            }
            Lambda1 onActionCb = (Lambda1)onAction;

            Object queryValue = this.queryState.getValue();
            // The cast requires queryState to hold a MediaItem or null; any other type throws
            // ClassCastException here.
            MediaItem query = (MediaItem) queryValue;

            boolean borderChanged = composerImpl.f(this.queryState);
            Object onQueryChange = composerImpl.Q();
            // Only queryState is captured by the TextFieldCallback, so only its check decides
            // whether this callback is rebuilt.
            if (borderChanged || onQueryChange == empty) {
                onQueryChange = new TextFieldCallback(this.queryState, 23);
                composerImpl.n0(onQueryChange);
            }
            Lambda1 onQueryChangeCb = (Lambda1)onQueryChange;

            HomeScreens.searchTitleBar(onActionCb, query, onQueryChangeCb, composerImpl, 0);
        } else {
            composerImpl.W();
        }
        return kotlin.u_2.a;
    }
}
