/*
 * Shows the icon for one navigation tab. iconIndex picks the home, store, key, buy or mine
 * drawable pair, and selected picks the selected or unselected image of that pair. The resource id
 * goes through com.bumptech.glide.d_2.u. Its result, label and J0_2.k(modifier, 24) then go to
 * androidx.compose.foundation.k.b. The branches differ only in the drawable pair and the c0
 * constant.
 */
package com.peldeto.stm.ui.page.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.J0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.t_2
import com.peldeto.app.R

/**
 * 底部导航栏图标
 */
class TabBadgeIcon(
    val iconIndex: Int,
    val label: String,
    val selected: Boolean
) : Function3<BoxScope, o_2, Int, Unit> {
    override fun invoke(boxScope: BoxScope, composerArg: o_2, changed: Int) {
        val composer1 = composerArg as t_2
        // The second argument is false only when changed and 0x11 equals 16. For example, changed
        // = 16 gives false, while changed = 17 gives 17 and so true. boxScope is never checked, so
        // changed is used as given.
        if (!composer1.T(changed and 1, (changed and 0x11) != 16)) {
            composer1.W()
            return
        }
        val modifier = androidx.compose.ui.q.b
        // Indices 0 to 3 have their own pair; any other value, such as 4 or 9, gets the mine
        // icons.
        when (iconIndex) {
            0 -> {
                composer1.c0(926830734)
                val resId = if (selected) R.drawable.ic_nav_home_selected else R.drawable.ic_nav_home_unselected
                    androidx.compose.foundation.k.b( com.bumptech.glide.d_2.u(resId, composer1, 0), label, J0_2.k(modifier, 24), null, null, 0.0f, null, composer1, 392, 120 )
                composer1.p(false)
            }
            1 -> {
                composer1.c0(927334670)
                val resId = if (selected) R.drawable.ic_nav_store_selected else R.drawable.ic_nav_store_unselected
                    androidx.compose.foundation.k.b( com.bumptech.glide.d_2.u(resId, composer1, 0), label, J0_2.k(modifier, 24), null, null, 0.0f, null, composer1, 392, 120 )
                composer1.p(false)
            }
            2 -> {
                composer1.c0(927838668)
                val resId = if (selected) R.drawable.ic_nav_key_selected else R.drawable.ic_nav_key_unselected
                    androidx.compose.foundation.k.b( com.bumptech.glide.d_2.u(resId, composer1, 0), label, J0_2.k(modifier, 24), null, null, 0.0f, null, composer1, 392, 120 )
                composer1.p(false)
            }
            3 -> {
                composer1.c0(928344464)
                val resId = if (selected) R.drawable.ic_nav_buy_selected else R.drawable.ic_nav_buy_unselected
                    androidx.compose.foundation.k.b( com.bumptech.glide.d_2.u(resId, composer1, 0), label, J0_2.k(modifier, 24), null, null, 0.0f, null, composer1, 392, 120 )
                composer1.p(false)
            }
            else -> {
                composer1.c0(928849330)
                val resId = if (selected) R.drawable.ic_nav_mine_selected else R.drawable.ic_nav_mine_unselected
                    androidx.compose.foundation.k.b( com.bumptech.glide.d_2.u(resId, composer1, 0), label, J0_2.k(modifier, 24), null, null, 0.0f, null, composer1, 392, 120 )
                composer1.p(false)
            }
        }
    }
}
