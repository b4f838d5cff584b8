package com.peldeto.stm.data.model

import com.squareup.moshi.Json

/**
 * 认购订单信息
 */
data class SellOrderInfoVO(
    /**
     * 订单号
     */
    var orderNo : String? = null,

    /**
     * 订单当前状态（系统内部，对应buyerOrderStatus和sellerOrderStatus）
     */
    var orderInternalStatus : String? = null,

    /**
     * 订单状态[买方视角]
     */
    var orderStatusOfBuyer : String? = null,

    /**
     * 订单状态[卖方视角]
     */
    var orderStatusOfSeller : String? = null,

    /**
     * 下架订单时选择"创建订单链接"时的订单关联的链接过期时间
     */
    var orderConnectedExpireTime : String? = null,

    /**
     * 买方Steam账号
     */
    var buyerSteamAccount : String? = null,

    /**
     * 卖家发货审核结果
     */
    var sellerDeliverAuditResult : String? = null,

    /**
     * 订单创建时间
     */
    var orderCreateTime : String? = null,

    /**
     * 订单Id
     */
    var orderId : String? = null,

    /**
     * 发售单价
     */
    var sellUnitPrice : String? = null,

    /**
     * 卖方是否已添加买方为好友
     */
    var confirmFriendOfSeller : Boolean? = null,

    /**
     * 买方是否已添加卖方为好友
     */
    @Json(name = "confirmFriendOfBuyer")
    var confirmFriend0fBuyer : Boolean? = null,

    /**
     * 是否卖方已准备发货
     */
    var hasSellerReadyDeliver : Boolean? = null,

    /**
     * 发售库存
     */
    var sellCount : String? = null,

    /**
     * 发售总额
     */
    var sellTotalAmount : String = "0",

    /**
     * 卖方Steam账号
     */
    var sellerSteamAccount : String? = null,

    /**
     * 卖方用户Id
     */
    var sellerUserId : String? = null,

    /**
     * 卖方用户昵称
     */
    var sellerUserNickname : String? = null,

    /**
     * 卖方用户头像
     */
    var sellerUserAvatarUrl : String? = null,

    /**
     * 买方用户iD
     */
    var buyerUserId : String? = null,

    /**
     * 买方用户昵称
     */
    var buyerUserNickname : String? = null,

    /**
     * 买方用户头像
     */
    var buyerUserAvatarUrl : String? = null,

    /**
     * 	买方饰品保证金支付状态（此状态只在订单出货状态处于处理中时才有意义）
     */
    var buyerDepositPayStatus : String? = null,

    /**
     * 	买方饰品保证金支付方式（此状态只在订单出货状态处于处理中时才有意义）
     */
    var buyerDepositPayMethod : String? = null,

    /**
     * 买方饰品保证金应付金额
     */
    var buyerDepositPayableAmount: String = "0",

    /**
     * 买方保证金已支付金额
     */
    var buyerDepositPayedAmount: String? = null,

    /**
     * 保证金支付签名数据
     */
    var buyerDepositPaySignature : String? = null,

    /**
     * 买方保证金支付交易号
     */
    var buyerDepositPayTradeNo : String? = null,

    /**
     * 买方饰品保证金是否已支付
     */
    var buyerDepositHasPayed : Boolean? = null,

    /**
     * 买方饰品保证金发起支付时间
     */
    var buyerDepositLaunchPayTime : String? = null,

    /**
     * 买方保证金实际支付时间
     */
    var buyerDepositPayedTime : String? = null,

    /**
     * 是否已退回买方的保证金
     */
    var buyerDepositHasRefunded : Boolean? = null,

    /**
     * 尾款支付金额
     */
    var buyerItemPayableAmount : String? = null,


    /**
     * 买方饰品支付过期时间
     */
    var orderTradeExpireTime : String? = null,

    /**
     * 买方饰品是否已支付
     */
    var buyerItemHasPayed : Boolean? = null,

    /**
     * 买方饰品是否已退款
     */
    var buyerItemHasRefunded : Boolean? = null,

    /**
     * 饰品目标Id
     */
    var targetItemId : String? = null,


    /**
     * 卖方是否已发货
     */
    var hasSellerDelivered : Boolean? = null,

    /**
     * 饰品名称
     */
    var itemName : String? = null,

    /**
     * 饰品图片地址
     */
    var itemPicUrl : String? = null,

    /**
     * 饰品属性
     */
    var itemTags : List<String>? = null,

    /**
     * 买方饰品支付状态
     */
    var buyerItemPayStatus : String? = null,

    /**
     * 挂单支付信息
     */
    var buyerItemPaySignature : String? = null,


    //额外字段
    var isSell : Boolean = false
) {
}
