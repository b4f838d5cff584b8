/*
 * Builds account-dialog actions chosen by an integer id: ids 0 and 1 show a cancelable alert whose
 * confirm callback is a new instance of this class with id 2 or 3, so confirming runs the second
 * step.
 */
package com.peldeto.stm.ui.page.person

import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.navigation.Navigator3

import com.peldeto.stm.viewmodel.person.PersonViewModel

import routes.LoginRoute

class AccountDialogAction(
    private val viewModel: PersonViewModel,
    private val actionId: Int
): () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> GlobalUiBus.showAlertDialog(
                "是否确认退出登录！",
                confirmText = "确认退出",
                onConfirm = AccountDialogAction(viewModel,2),
                cancelable = true,
            )
            1 -> GlobalUiBus.showAlertDialog(
                "注销后所有数据将被清除，是否确认注销账号？",
                confirmText = "确认注销",
                onConfirm = AccountDialogAction(viewModel,3),
                cancelable = true,
            )
            2 -> {
                viewModel.logout()
                // Logging out happens before navigation, and a fade reset then takes the user to
                // the login route.
                Navigator3.resetToWithFade(LoginRoute)
            }
            else -> {
                // Every id other than 0, 1 and 2, including 3, lands here and deletes the user's
                // own account data.
                viewModel.deleteUserInfoOfSelf()
            }
        }
    }
}
