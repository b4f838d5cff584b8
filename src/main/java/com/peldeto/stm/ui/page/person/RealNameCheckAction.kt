/*
 * Callable action whose result depends on kind. Kind 0 casts userInfo to a LazyListState and
 * returns its centered item index. Any other kind checks userInfo for an idCard, then either shows
 * an alert dialog or navigates to WithdrawRoute, and returns Unit.
 */
package com.peldeto.stm.ui.page.person

import com.galnolio.core.model.UserInfo
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3
import routes.WithdrawRoute

class RealNameCheckAction(
    val userInfo: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> findCenteredIndex(userInfo as androidx.compose.foundation.lazy.LazyListState)
            else -> {
                // A null userInfo counts the same as a missing idCard, so it also shows the
                // dialog.
                if ((
                    userInfo as UserInfo?
                )?.idCard == null) {
                    GlobalUiBus.showAlertDialog(
                        title = "\u4e3a\u4f60\u7684\u8d44\u91d1\u5b89\u5168\uff0c\u8bf7\u5148\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1",
                        message = "\u53bb\u5b9e\u540d",
                        onConfirm = { PersonActionHandler(4)() },
                        cancelable = true,
                    )
                } else {
                    Navigator3.navigate(WithdrawRoute())
                }
                Unit
            }
        }
    }
}
