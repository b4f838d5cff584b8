/*
 * Holds one category of a game as a tree node, with a sort number and nested child categories.
 */
package com.peldeto.stm.data.model

data class CategoryVo(

    val categoryId: String? = null, // 分类id

    val categoryName: String? = null, // 分类名称

    val gameId: String? = null, // 游戏id

    val categoryIconUrl: String? = null, // 分类图标

    val sortNo: Int = 0, // 排序编号

    val children: List<CategoryVo>? = null
)
