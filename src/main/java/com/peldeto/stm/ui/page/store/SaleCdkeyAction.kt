/*
 * Asks the CDKey view model to load the user's own sell page, passing true.
 */
package com.peldeto.stm.ui.page.store

import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

internal fun SaleCdkeyAction(viewModel: CDKeyViewModel) { viewModel.loadPageSellCDKeySelf(true) }
