package com.galnolio.core.base

/**
 * 通用分页 UiState。
 *
 * 支持首次加载、下拉刷新、上拉加载更多。
 *
 * @property items 当前已加载的所有项
 * @property currentPage 当前已加载的最大页码（1-based）
 * @property totalPages 总页数
 * @property totalCount 总记录数
 * @property isLoading 是否正在【首页】加载
 * @property error 错误信息
 * @property isRefreshing 是否正在下拉刷新
 * @property isLoadingMore 是否正在上拉加载更多
 * @property hasMore 是否还有更多数据可加载
 */
data class PagingUiState<T>(
    val items: List<T> = emptyList(),
    val currentPage: Int = 1,
    val totalPages: Int = 0,
    val totalCount: Int = 0,
    override val isLoading: Boolean = false,
    override val error: String? = null,
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = true
) : BaseUiState
