/*
 * Groups user info with an optional list of banners; both default to null.
 */
package com.peldeto.stm.data.model

import com.galnolio.core.model.UserInfo

data class PersonData(
    var userInfo: UserInfo? = null,
    var banner: List<BannerInfoVO>? = null,
)
