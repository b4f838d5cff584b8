package com.peldeto.stm.viewmodel.home

import com.peldeto.stm.data.model.BannerInfoVO
import com.peldeto.stm.data.model.JewelryInfoVO
import com.peldeto.stm.data.model.JewelrySellData
import com.peldeto.stm.data.model.SellItemInfoVO

/**
 * Snapshot of the home, market and search screens. isLoading and isMore gate the paged loads.
 */
data class HomeUiState(
    val isLoading: Boolean = false,
    val isMore: Boolean = false,
    val isEnd: Boolean = false,
    val isLoadingMore: Boolean = false,
    val page: Int = 1,
    // 首页推荐列表与 Banner
    val jewelryData: List<JewelryInfoVO> = emptyList(),
    val bannerData: List<BannerInfoVO> = emptyList(),
    // 按分类分页加载的全部商品
    val jewelryAllData: List<JewelryInfoVO> = emptyList(),
    // 最新在售
    val payNewSellData: List<JewelryInfoVO> = emptyList(),
    // 搜索结果与历史关键词
    val searchResultResult: List<JewelryInfoVO> = emptyList(),
    val searchHistoryKeywords: List<String> = emptyList(),
    // 商品详情、在售/求购列表、出售条目详情
    val jewelryDetails: JewelryInfoVO? = null,
    val jewellerySellData: JewelrySellData = JewelrySellData(),
    val sellItemDetail: SellItemInfoVO? = null,
)
