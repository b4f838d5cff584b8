/*
 * Holds four optional contact strings, each defaulting to null when the JSON omits it.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfoVo(
    val imgUrl: String? = null,
    val link: String? = null,
    val subtitle: String? = null,
    val title: String? = null,
)
