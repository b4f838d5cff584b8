/*
 * Fills a scaffold's content area with a full-size horizontal pager and draws each of its pages
 * through MainPagerPage. The pager state, saveable-state holder and every list, grid and scroll
 * state are held by this instance and handed unchanged to each page. Only the bottom inset from
 * the scaffold's padding is applied; the top and side insets are ignored.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier

class MainScaffoldContent(
    private val pagerState: PagerState,
    private val saveableStateHolder: SaveableStateHolder,
    private val gridState: LazyGridState,
    private val listState: LazyListState,
    private val secondGridState: LazyGridState,
    private val secondListState: LazyListState,
    private val scrollState: ScrollState,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Every page receives the same set of state objects, so the page index is the only thing
        // that tells the pages apart.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(bottom = innerPadding.calculateBottomPadding()),
        ) { page ->
            MainPagerPage(
                page,
                saveableStateHolder,
                gridState,
                listState,
                secondGridState,
                secondListState,
                scrollState,
                pagerState,
            )
        }
    }
}
