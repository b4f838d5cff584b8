/*
 * Resets the stored WALLET_INFO config to an empty JSON object, then logs out.
 */
package com.peldeto.stm.viewmodel.person

internal suspend fun PersonViewModel.logoutBody() {
    globalStateManager.setConfigValue("WALLET_INFO", "{}")
    globalStateManager.logout()
}
