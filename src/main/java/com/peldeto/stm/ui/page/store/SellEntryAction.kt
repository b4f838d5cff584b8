/*
 * Starts a sell entry by calling onConfirm first. If userInfo or its idCard is null, it then shows
 * a cancelable alert whose confirm opens identity verification. Otherwise it navigates on, to
 * TradeRoute("PUSH") for index 0 and to PublishRoute for any other index.
 */
package com.peldeto.stm.ui.page.store

import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import routes.PublishRoute
import routes.TradeRoute

class SellEntryAction(
  val onConfirm: () -> Unit,
  val userInfo: UserInfo?,
  val index: Int
) : () -> Unit {
  override fun invoke() {
    when (index) {
      0 -> {
        onConfirm()
        if (userInfo?.idCard == null) {
          // A null userInfo also counts as unverified. StoreSwitchAction(7) here and
          // StoreSwitchAction(6) in the other branch both navigate to IdentityVerifyRoute.
          GlobalUiBus.showAlertDialog(
            "\u53d1\u5e03\u552e\u5356\u4fe1\u606f\u9700\u8981\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1",
            confirmText = "\u53bb\u5b9e\u540d",
            onConfirm = { StoreSwitchAction(7)() },
            cancelable = true
          )
        } else {
          Navigator3.navigate(TradeRoute("PUSH"))
        }
        Unit
      }

      else -> {
        onConfirm()
        if (userInfo?.idCard == null) {
          GlobalUiBus.showAlertDialog(
            "\u53d1\u5e03\u552e\u5356\u4fe1\u606f\u9700\u8981\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1",
            confirmText = "\u53bb\u5b9e\u540d",
            onConfirm = { StoreSwitchAction(6)() },
            cancelable = true
          )
        } else {
          Navigator3.navigate(PublishRoute())
        }
        Unit
      }
    }
  }
}
