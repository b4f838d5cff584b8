package com.peldeto.stm.data.model

/**
 * 修改用户信息参数
 */
data class UpdateInfoParams(
    var nickname: String? = null, // 昵称
    var avatarUrl: String? = null, // 头像
    var steamAccount: String? = null, // steam 账号
    var steamId: String? = null // steam id
)
