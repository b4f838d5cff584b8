/*
 * Asks the CDKey view model for the seller's sell-order page, passing true.
 */
package com.peldeto.stm.ui.page.store

import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

internal fun CDKeyOrderAction(viewModel: CDKeyViewModel) { viewModel.getPageSellCdkeyOrderOfSeller(true) }
