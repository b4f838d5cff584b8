package com.peldeto.stm.data.model

/**求购珠宝配饰-列表 请求参数*/
data class ReqJewelryParams(
    var minSellUnitPrice: String? = null,            // 出售的最小价格
    var maxSellUnitPrice: String? = null,            // 出售的最大价格
    var gameId: String? = null,                    // 游戏ID
    var targetItemId: String? = null,                    // 目标物品ID
    var itemNameSearch: String? = null,                    // 物品名称搜索
    var pageIndex: Int = 1,                         // 页面索引
    var pageSize: Int = 20,                            // 页大小
    var itemCategoriesIdsAllMatch: List<String>? = null // 目标物品类目列表，目标物品需要属于此列表中的某些类目
)
