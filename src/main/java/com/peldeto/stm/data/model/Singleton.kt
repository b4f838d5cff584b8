/*
 * Keeps the last payment result in one lazily created shared instance, and holds one static dialog
 * handler that showDialog forwards to; calls made before registration do nothing.
 */
package com.peldeto.stm.data.model

// 全局回调管理器
typealias DialogHandler = (Int, (() -> Unit)?) -> Unit

class Singleton private constructor() {

    var payResultData: PaymentResultParams? = null

    fun getResultData(): PaymentResultParams? = payResultData

    fun setResultData(params: PaymentResultParams) {
        payResultData = params
    }

    companion object {
        @Volatile private var instance: Singleton? = null

        // 获取单例实例
        fun getInstance(): Singleton {
            // Double-checked locking: the inner recheck stops two racing threads from each
            // creating an instance.
            return instance ?: synchronized(this) {
                instance ?: Singleton().also { instance = it }
            }
        }

        // 全局弹窗回调
        private var dialogHandler: DialogHandler? = null

        /**
         * A later registration replaces the earlier handler.
         */
        fun registerDialogHandler(handler: DialogHandler) {
            dialogHandler = handler
        }

        // 未传回调时交给处理器一个空回调
        fun showDialog(type: Int, callback: (() -> Unit)? = null) {
            dialogHandler?.invoke(type, callback ?: {})
        }
    }
}
