/*
 * Applies loaded PersonData to one of two screen states: kind 0 sets user info and banners on
 * PersonUiState, and any other kind sets only user info on StoreUiState.
 */
package com.peldeto.stm.viewmodel.person

import com.peldeto.stm.data.model.PersonData
import com.peldeto.stm.viewmodel.store.StoreUiState

/**
 * @param personData 信息类
 * @param kind 种类，0为个人页state，其他为商店的state
 */
internal class PersonDataReducer(
    val personData: PersonData,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(state: Any): Any =
        when (kind) {
            0 -> (state as PersonUiState).copy(userInfo = personData.userInfo, bannerList = personData.banner)
            else -> (state as StoreUiState).copy(userInfo = personData.userInfo)
        }
}
