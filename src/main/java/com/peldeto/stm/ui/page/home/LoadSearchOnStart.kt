package com.peldeto.stm.ui.page.home

import com.peldeto.stm.viewmodel.home.HomeViewModel

/**
 * Has the home view model load the saved search history.
 */
suspend fun LoadSearchOnStart(viewModel: HomeViewModel) {
    viewModel.loadSearchHistory()
}
