/*
 * Turns a local image path into a seller delivery-audit submission. It uploads the image, then
 * sends the returned URL and the order id through the view model's repository. Success is reported
 * by a toast and the callback, and the view model's shared loading flag is driven throughout.
 */
package com.peldeto.stm.viewmodel.buy

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galnolio.core.navigation.GlobalUiBus
import com.galnolio.core.network.NetworkResult
import com.galnolio.core.utils.Logger
import com.galnolio.core.utils.toastOnCenterUi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.media.CosUploadHelper

/**
 * Implements (String) -> Unit, so an instance can be handed directly to any caller that expects an
 * image-path callback.
 */
class DeliverAuditSubmitAction(
    private val viewModel: BuyViewModel,
    private val orderId: String,
    private val context: Context,
    private val onResult: () -> Unit,
) : (String) -> Unit {

    override fun invoke(localImagePath: String) {
        viewModel.viewModelScope.launch {
            viewModel.setLoading(true)
            // Upload the image; on failure stop loading and show a toast
            val url = CosUploadHelper.uploadImage(localImagePath, 2) {
                viewModel.setLoading(false)
                context.toastOnCenterUi("图片处理失败")
            }
            // An empty URL means the upload produced nothing, so the submit is skipped.
            if (url.isEmpty()) return@launch

            Logger.d("上传图片=$url")
            val resultFlow = viewModel.repository.submitBuyDeliverAuditOfSeller(orderId, url)
            // Loading is switched on again here before the submit starts.
            viewModel.setLoading(true)
            resultFlow.onEach { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        GlobalUiBus.showToast("操作成功")
                        onResult.invoke()
                    }

                    is NetworkResult.Failure -> {
                    }
                }
                // Runs after every emission, Success or Failure, so loading is cleared whichever
                // result arrives.
                viewModel.setLoading(false)
            }.collect()
        }
    }
}
