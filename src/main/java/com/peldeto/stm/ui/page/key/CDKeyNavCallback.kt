/*
 * Turns the end of a CDKey action into one view-model reload chosen by type. Only type 0 also
 * leaves the current screen through Navigator3. Types 1 and 3 behave identically, as do 2 and 4.
 * Unlisted values such as 9 act like 7.
 */
package com.peldeto.stm.ui.page.key

import com.galnolio.core.navigation.Navigator3
import com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel

/**
 * CDKey 页面操作完成后的回调，按 [type] 调用不同的 ViewModel 请求：
 *   - 0=loadPageCDKey(true) 后返回上一页
 *   - 1、3=loadPageCDKey(true)，2、4=loadPageCDKey(false)
 *   - 5=getPageSellCdkeyOrderOfSeller(true)，6=getPageSellCdkeyOrderOfSeller(false)
 *   - 8=loadPageSellCDKeySelf(false)，7 和其他=loadPageSellCDKeySelf(true)
 */
class CDKeyNavCallback(private val viewModel: CDKeyViewModel , private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                viewModel.loadPageCDKey(true)
                // The pop is issued after the reload request, in that order.
                Navigator3.pop()
            }
            1 -> viewModel.loadPageCDKey(true)
            2 -> viewModel.loadPageCDKey(false)
            3 -> {
                viewModel.loadPageCDKey(true)
            }
            4 -> {
                viewModel.loadPageCDKey(false)
            }
            5 -> viewModel.getPageSellCdkeyOrderOfSeller(true)
            6 -> viewModel.getPageSellCdkeyOrderOfSeller(false)
            7 -> viewModel.loadPageSellCDKeySelf(true)
            8 -> viewModel.loadPageSellCDKeySelf(false)
            else -> viewModel.loadPageSellCDKeySelf(true)
        }
    }
}
