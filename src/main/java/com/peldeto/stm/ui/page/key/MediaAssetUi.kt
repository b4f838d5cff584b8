/*
 * Holds one media item for display: its kind, its URL and its thumbnail.
 */
package com.peldeto.stm.ui.page.key

data class MediaAssetUi(
    val type: MediaAssetType,
    val url: String,
    val thumbnail: String
)

/**
 * 媒体类型：图片或视频
 */
enum class MediaAssetType { IMAGE, VIDEO }
