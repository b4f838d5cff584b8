package com.peldeto.stm.data.model

/**
 * Every field defaults to null, so any may be absent; amounts and times stay strings, and a null
 * hasSuccess differs from false.
 */
data class WalletRecordItem(
    val tradeId: String? = null, // 交易流水号
    val tradeNo: String? = null, // 商家订单号
    val tradeStatus: String? = null, // 交易状态
    val transactionStatus: String? = null, // 收支类型
    val tradeCurrency: String? = null, // 交易货币类型
    val tradeAmount: String? = null, // 交易金额
    val startTime: String? = null, // 创建时间
    val endTime: String? = null, // 完成时间
    val tradeType: String? = null, // 交易类型
    val outTradeNo: String? = null, // 外部订单号
    val remark: String? = null, // 备注
    val payerUserId: String? = null, // 付款人ID
    val payeeUserId: String? = null, // 收款人ID
    val hasSuccess: Boolean? = null // 是否成功
)
