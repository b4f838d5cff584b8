/*
 * Models one CD key sale listing as a flat, immutable record. It holds the sale's lifecycle times
 * and total price, the key in plain and encrypted form, and game details such as media links, tags
 * and rating. It also carries the seller's profile and the seller's deposit payment and refund
 * status. Callers read the fields directly, since the class has no behavior beyond what a data
 * class generates.
 */
package com.peldeto.stm.data.model

/**
 * Every property is nullable and defaults to null, so an item can be built with any subset of
 * fields and unset ones stay null. Generated equals compares all properties, so two items sharing
 * a sellCdkeyId but differing in itemStatus are not equal. Amounts and times are plain Strings, so
 * callers must parse them before doing arithmetic or ordering.
 */
data class CDKeySellItem(
    // 商品明细状态
    val itemStatus: String? = null,

    // 创建出售时间
    val sellCreateTime: String? = null,

    // 发布时间
    val sellPublishedTime: String? = null,

    // 下架时间
    val sellUnpublishedTime: String? = null,

    // 取消时间
    val canceledTime: String? = null,

    // 完成时间
    val completedTime: String? = null,

    // 出售总价
    val sellTotalAmount: String? = null,
    val cdkeyVersion: String? = null,

    // 完整的CDKey代码
    val cdkeyCode: String? = null,

    // 加密的CDKey代码
    val cdkeyEncryptedCode: String? = null,

    // 可否在线游玩
    val hasOnline: Boolean? = null,

    // CDKey出售ID
    val sellCdkeyId: String? = null,

    // 游戏名称
    val gameName: String? = null,

    val gamePicUrls: List<String>? = null,

    val gameVidUrls: List<String>? = null,

    val gameTags: List<String>? = null,

    // 评分
    val gameRating: String? = null,

    // 简介
    val gameIntroduction: String? = null,

    // 详细介绍
    val gameDetail: String? = null,

    // 建议价格
    val suggestionSellPrice: String? = null,

    // 发行日期
    val gameReleaseDate: String? = null,

    // 开发商
    val gameDeveloper: String? = null,

    // 发行商
    val gamePublisher: String? = null,

    // 用户信息
    // 用户ID
    val userId: String? = null,

    // 昵称
    val nickname: String? = null,

    // 头像链接
    val avatarUrl: String? = null,

    // 卖方保证金支付信息
    // 支付状态
    val sellerDepositPayStatus: String? = null,

    // 支付方式
    val sellerDepositPayMethod: String? = null,

    // 已支付金额
    val sellerDepositPayedAmount: String? = null,

    // 支付验证签名
    val sellerDepositPaySignature: String? = null,

    // 交易ID
    val sellerDepositPayTradeNo: String? = null,

    // 是否已支付
    val sellerDepositHasPayed: Boolean? = null,

    // 是否已退款
    val sellerDepositHasRefunded: Boolean? = null,

    // 发起支付时间
    val sellerDepositLaunchPayTime: String? = null,

    // 支付时间
    val sellerDepositPayedTime: String? = null,

    // 发起退还时间
    val sellerDepositLaunchRefundedTime: String? = null,

    // 退还时间
    val sellerDepositRefundedTime: String? = null
)
