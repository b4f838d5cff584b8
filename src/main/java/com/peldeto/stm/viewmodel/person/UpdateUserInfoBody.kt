/*
 * Saves profile changes through the repository, with loading set while the result flow is
 * collected. Each successful response goes into UI state through UserInfoReducer.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import com.peldeto.stm.data.model.UpdateInfoParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.updateUserInfoBody(
    steamAccount: String,
    avatarUrl: String,
    nickname: String,
    steamId: String
) {
    // This path takes an existing avatar URL instead of uploading one, and also sends steamId.
    val params = UpdateInfoParams(
        steamAccount = steamAccount,
        avatarUrl = avatarUrl,
        nickname = nickname,
        steamId = steamId
    )
    val updateFlow = repository.updateUserInfo(params)
    setLoading(true)
    updateFlow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // The second argument here is 1, while uploadAvatarAndUpdateUserInfoBody
                    // passes 0 to the same reducer.
                    updateUiState(UserInfoReducer(result.data, 1))
                }

                is NetworkResult.Failure -> {
                }
            }
            // Clears loading after every result, whatever its type.
            setLoading(false)
        }.collect()
}
