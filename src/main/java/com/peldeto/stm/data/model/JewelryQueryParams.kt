package com.peldeto.stm.data.model

/**
 * 首饰查询参数
 * @param gameId 游戏ID
 * @param pageIndex 页码（从1开始）
 * @param pageSize 每页数量
 * @param itemNameSearch 搜索词
 * @param sortString 排序字符串
 * @param categoriesIdsAllMatch 所有必须匹配的分类ID列表
 * @param hasSellItemCount 是否包含在售数量
 */
data class JewelryQueryParams(
    val gameId: String? = null,
    val pageIndex: Int = 1,
    val pageSize: Int = 10,
    val itemNameSearch: String? = null,
    val sortString: String? = "sortNo desc,createAt desc", // 排序：序号 desc,创建时间 desc
    val categoriesIdsAllMatch: MutableList<String>? = mutableListOf(),
    val hasSellItemCount: Boolean = true
)
