/*
 * Describes one banner entry; every field is nullable and defaults to null.
 */
package com.peldeto.stm.data.model

data class BannerInfoVO(
    val bannerId: String? = null,
    val bannerType: String? = null,
    val pictureUrl: String? = null,
    val jumpUrl: String? = null,
    val bannerLocation: String? = null
)
