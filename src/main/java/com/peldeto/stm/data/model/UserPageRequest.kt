/*
 * Page number and page size, defaulting to 1 and 20, read and written by
 * UserPageRequestJsonAdapter.
 */
package com.peldeto.stm.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserPageRequest(
    val page: Int = 1,
    val pageSize: Int = 20
)
