package com.peldeto.stm.data.model

/**
 * Only sellItemCount ("0") and pushType ("PUSH") default to non-null values; counts and prices are
 * strings and need parsing before arithmetic.
 */
data class JewelryInfoVO(
    val itemId:String? = null,//饰品ID
    val itemName:String? = null,//饰品名称
    val itemPicUrl:String ? = null,//图片地址
    val itemDetail:String? = null,//饰品描述
    val sellItemCount:String? = "0",//出售数量
    val suggestionSellPrice:String? = null,//建议出售价格
    val itemTags:List<String> ? = null,//饰品标签
    val gameName:String ? = null,//游戏名称
    val gameIconUrl: String? = null, //游戏图标URL
    val gameId: String? = null,//所属游戏ID
    val minSellUnitPrice: String? = null,//最低售价
    val pushType: String? = "PUSH",//推送类型
)
