/*
 * Uploads a local avatar image first, then saves the returned URL together with the account and
 * nickname. On success the response goes into UI state through UserInfoReducer. Loading is set
 * before the upload and set again before the update request.
 */
package com.peldeto.stm.viewmodel.person

import android.content.Context
import app.media.CosUploadHelper
import com.galnolio.core.network.NetworkResult
import com.peldeto.stm.viewmodel.updateUiState
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.UpdateInfoParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.uploadAvatarAndUpdateUserInfoBody(
    avatarPath: String,
    steamAccount: String,
    nickname: String,
    context: Context
) {
    setLoading(true)
    // 处理图片上传逻辑
    val imageUrl = CosUploadHelper.uploadImage(avatarPath, 1) {
        setLoading(false)
        toastOnCenterUi(context, "图片处理失败")
    }
    // An empty URL from the upload ends the function here, so no profile update is sent.
    if (imageUrl.isEmpty()) return

    val params = UpdateInfoParams(
        steamAccount = steamAccount,
        avatarUrl = imageUrl,
        nickname = nickname
    )

    val updateFlow = repository.updateUserInfo(params)
    setLoading(true)
    updateFlow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    updateUiState(UserInfoReducer(result.data, 0))
                }

                is NetworkResult.Failure -> {
                }
            }
            // Runs for every result, so loading is cleared on failure as well as success.
            setLoading(false)
        }.collect()
}
