/*
 * Runs the seller's push-sell of a CDKey. It encrypts the code with the user ID from the current
 * UI state and wraps it with version, price, CDKey ID and pay method in PushSellParams. It then
 * requests the repository flow and launches a delayed loading show in its own coroutine. Finally
 * it collects the flow, passing each result to a new PushSellResultHandler, which navigates and
 * hides the loading.
 */
package com.peldeto.stm.viewmodel.cdkey

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.galnolio.core.utils.AES256Util
import com.peldeto.stm.data.model.PushSellParams
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 负责「卖家推送出售 CDKey」这一整段流程的纯逻辑类
 *
 * 即 CDKeyViewModel.pushSellCDKey 的实现
 */
internal class PushSellCdkeyTask(
    private val version: String,
    private val code: String,
    private val viewModel: CDKeyViewModel,
    private val price: String,
    private val cdKeyId: String,
    private val payMethod: String,
    private val context: Activity
) {

    suspend fun run() {
        // userInfo is read once, from the UI state as it stands when run starts, so later state
        // changes do not affect this request.
        val userInfo = viewModel.uiState.value.userInfo
        // 以用户 ID 加密 CDKey，无用户信息时使用空字符串
        val encryptedCode = AES256Util.encrypt(code, userInfo?.userId ?: "")

        val params = PushSellParams(
            version,
            encryptedCode,
            price,
            cdKeyId,
            payMethod
        )

        val flow = viewModel.cdKeyRepository.pushSellCDKey(
            context,
            params
        )

        // 在 flow.collect 之前就打开 loading
        viewModel.viewModelScope.launch {
            PushSellLoadingToggle(true).run()
        }

        flow.onEach { result ->
            PushSellResultHandler(viewModel, payMethod, cdKeyId).handle(result)
        }.collect()
    }
}
