package com.peldeto.stm.ui.page.home

import com.peldeto.stm.data.model.JewelryInfoVO

/**
 * The shared list that HomeNavAction 12 reads.
 */
object HomeListHolder {
    val items = mutableListOf<JewelryInfoVO>()
}
