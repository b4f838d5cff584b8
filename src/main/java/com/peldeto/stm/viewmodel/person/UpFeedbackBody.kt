/*
 * Submits user feedback. Selected images are uploaded one by one and their URLs collected, then
 * the feedback text, contact and URLs go out in a single request. Loading is shown during the
 * uploads, shown again for the request, and hidden once a result arrives. onResult fires only on
 * success.
 */
package com.peldeto.stm.viewmodel.person

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.toastOnCenterUi
import com.peldeto.stm.data.model.FeedbackUpParams
import app.media.CosUploadHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

internal suspend fun PersonViewModel.upFeedbackBody(
    selectedImages: List<LocalMedia>?,
    feedbackText: String,
    contactText: String,
    context: Context,
    onResult: () -> Unit
) {
    val imageUrls = mutableListOf<String>()

    // 处理图片上传逻辑 (如果存在)
    if (!selectedImages.isNullOrEmpty()) {
        GlobalUiBus.showLoading("提交中...")
        setLoading(true)
        selectedImages.forEach { media ->
            val path = media?.cutPath.takeIf { !it.isNullOrEmpty() } ?: media?.compressPath
                .takeIf { !it.isNullOrEmpty() } ?: media?.path
            if (path != null) {
                val result = CosUploadHelper.uploadImage(path, 1) {
                    setLoading(false)
                    GlobalUiBus.hideLoading()
                    toastOnCenterUi(context, "图片处理失败")
                }
                // Because forEach is inline, this return leaves upFeedbackBody itself, so no
                // feedback is sent if any upload yields an empty URL.
                if (result.isEmpty()) return
                imageUrls.add(result)
            }
        }
    }

    val params = FeedbackUpParams(
        feedbackContent = feedbackText,
        feedbackPicUrls = imageUrls,
        contactInfo = contactText
    )
    val feedbackFlow = repository.upFeedback(params)
    // 显示加载框并设置加载状态
    GlobalUiBus.showLoading("提交中...")
    setLoading(true) // 设置 loading 状态

    feedbackFlow
        .onEach { result ->
            when (result) {
                is NetworkResult.Success -> {
                    onResult()
                }

                is NetworkResult.Failure -> {
                }
            }
            // 隐藏加载框并重置加载状态
            GlobalUiBus.hideLoading()
            setLoading(false) // 重置 loading 状态
        }.collect()
}
