/*
 * Merges profile edits into the user info already held in PersonUiState, copying nickname, avatar
 * and Steam account, and also steamId when kind is not 0.
 */
package com.peldeto.stm.viewmodel.person

import com.galnolio.core.model.UserInfo

/**
 * @param userInfo 用户信息类
 * @param kind 种类，0更新昵称、头像和Steam账号，其他还会更新SteamId
 */
internal class UserInfoReducer(val userInfo: UserInfo, val kind: Int) : (Any) -> Any {
    override fun invoke(state: Any): Any = when (kind) {
        // When the state holds null userInfo, the ?. call yields null, so nothing is merged and
        // userInfo stays null.
        0 -> (state as PersonUiState).copy(userInfo = state.userInfo?.copy(nickname = userInfo.nickname, avatarUrl = userInfo.avatarUrl, steamAccount = userInfo.steamAccount))
        else -> (state as PersonUiState).copy(userInfo = state.userInfo?.copy(nickname = userInfo.nickname, avatarUrl = userInfo.avatarUrl, steamAccount = userInfo.steamAccount, steamId = userInfo.steamId))
    }

}
