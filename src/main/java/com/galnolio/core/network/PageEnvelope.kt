package com.galnolio.core.network

/**
 * 分页数据包装
 */
data class PageEnvelope<T>(
    val content: List<T> = emptyList(),
    val totalElements: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val last: Boolean? = null,
    val first: Boolean? = null,
    val empty: Boolean? = null,
    val totalPages: Int? = null
)
