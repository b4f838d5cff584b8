/*
 * Maps a pager page index to that page's content. Each branch pairs a fixed string key with a slot
 * built from the matching state and passes both to saveableStateHolder.d. Pages 0 and 2 use
 * MainPageSlotContent with grid states and second arguments 0 and 1. Pages 1 and 3 use
 * PageContentSlot with list states, likewise 0 and 1.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2

/**
 * 各内容区
 */
class MainPagerContent(
    val saveableStateHolder: V.d_2,
    val homeListState: LazyGridState,
    val storeListState: LazyListState,
    val cdKeyListState: LazyGridState,
    val buyListState: LazyListState,
    val mineScrollState: ScrollState,
    val pagerState: PagerState
) : Function4<PagerScope, Int, o_2, Int, Unit> {
    override fun invoke(
        pagerScope: PagerScope,
        pageIndex: Int,
        composerArg: o_2,
        changed: Int
    ) {
        val composer = composerArg as t_2
        // Any index outside 0 to 3, such as 4 or even -1, takes the "mine" branch, built from
        // PersonContentSlot with mineScrollState and pagerState.
        when (pageIndex) {
            0 -> {
                // Each branch opens c0 with its own constant and closes with p(false), so the pair
                // matches whichever branch runs.
                composer.c0(2118903672)
                val homeKey = "home"
                saveableStateHolder.d(homeKey, S.o_2.c( -2079626288, MainPageSlotContent(homeListState, 0), composer ), composer, 54)
                composer.p(false)
            }
            1 -> {
                composer.c0(2118908635)
                val storeKey = "store"
                saveableStateHolder.d(storeKey, S.o_2.c( -2052139897, PageContentSlot(storeListState, 0), composer ), composer, 54)
                composer.p(false)
            }
            2 -> {
                composer.c0(2118913689)
                val cdKeyKey = "cdKey"
                saveableStateHolder.d(cdKeyKey, S.o_2.c( -1045217208, MainPageSlotContent(cdKeyListState, 1), composer ), composer, 54)
                composer.p(false)
            }
            3 -> {
                composer.c0(2118918681)
                val buyKey = "buy"
                saveableStateHolder.d(buyKey, S.o_2.c( -38294519, PageContentSlot(buyListState, 1), composer ), composer, 54)
                composer.p(false)
            }
            else -> {
                composer.c0(2118923799)
                val mineKey = "mine"
                saveableStateHolder.d(mineKey, S.o_2.c( -73992729, PersonContentSlot(mineScrollState, pagerState), composer ), composer, 54)
                composer.p(false)
            }
        }
    }
}
