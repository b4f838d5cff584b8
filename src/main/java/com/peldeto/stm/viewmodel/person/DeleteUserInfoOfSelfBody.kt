/*
 * Deletes the current user's own info through the repository. On success it forces a logout and
 * resets navigation to the login route. Failure results are collected, but nothing happens for
 * them.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.navigation.Navigator3
import com.galnolio.core.network.NetworkResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import routes.LoginRoute

internal suspend fun PersonViewModel.deleteUserInfoOfSelfBody() {
    repository.deleteUserInfoOfSelf()
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    globalStateManager.forceLogout()
                    Navigator3.resetToWithFade(LoginRoute)
                }

                is NetworkResult.Failure -> {

                }
            }
        }.collect()
}
