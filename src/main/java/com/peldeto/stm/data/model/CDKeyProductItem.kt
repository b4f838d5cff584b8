package com.peldeto.stm.data.model

/**
 * Every field is a nullable var defaulting to null, so an empty instance can be filled in later.
 * Changing a field changes equals and hashCode.
 */
data class CDKeyProductItem(

    var cdkeyId: String? = null, //CDKEY商品ID

    var gameName: String? = null, //游戏名称

    var gamePicUrls: List<String>? = null, //游戏图片集

    var gameVidUrls: List<String>? = null, // 游戏视频集

    var gameTags: List<String>? = null, // 标签

    var gameRating: String? = null, // 游戏评分

    var gameIntroduction: String? = null, // 游戏简介

    var gameDetail: String? = null, // 游戏详情介绍

    var suggestionSellPrice: String? = null, // 建议售卖单价

    var gameReleaseDate: String? = null, // 发行日期

    var gameDeveloper: String? = null, // 游戏开发商

    var gameVersion: String? = null, // 游戏版本

    var cdkeyEncryptedCode: String? = null, // CDKEY密码

    var gamePublisher: String? = null, // 游戏发行商

    var sellNickname: String? = null, // 出售昵称

    var sellAvatar: String? = null, // 出售人头像

    var type: String? = null, // CDKEY状态

)
