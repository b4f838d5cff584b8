package com.peldeto.stm.viewmodel.store

import android.content.Context
import com.galnolio.core.utils.Logger
import com.galnolio.core.utils.toastOnCenterUi
import app.media.CosUploadHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * 提交支付凭证
 */
suspend fun StoreViewModel.submitDeliverAuditOfSeller(paymentVoucher: String, orderId: String,context: Context, onResult:()->Unit){
    //上传图片
    setLoading(true)
    // On failure this callback clears loading and shows a toast, and the submission is not
    // made.
    val networkPath = CosUploadHelper.uploadImage(paymentVoucher ,2){
        setLoading(false)
        context.toastOnCenterUi("图片处理失败")
    }
    if (networkPath.isEmpty()) return
    Logger.d("上传图片=$networkPath")

    val flow = storeRepository.submitDeliverAuditOfSeller(orderId, networkPath)
    //流转发处理
    setLoading(true)
    flow.onEach { state ->
        handleSubmitDeliverAuditResult(state, onResult)
    }.collect()
}
