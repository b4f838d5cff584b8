package com.galnolio.core.model

import com.squareup.moshi.JsonClass

/**
 * Fields absent from the JSON take these defaults. Email defaults to an empty string rather
 * than null; displayName skips an empty email and falls through to phone.
 */
@JsonClass(generateAdapter = true)
data class UserInfo(
    val userId: String,
    val username: String? = null,
    val nickname: String? = null,
    val email: String? = "",
    val phone: String? = null,
    val avatarUrl: String? = null,
    val tokenType: String? = null,
    val idCard: String? = null,
    val realName: String? = null,
    val withdrawName: String? = null,
    val withdrawAccount: String? = null,
    val steamAccount: String? = null,
    val steamId: String? = null,
    val permissionList: List<String> = emptyList(),
    val accessToken: String? = null,
    val status: String? = null,
    val issuedTimeStampAt: Long? = null,
    val expiresTimeStampAt: Long? = null
) {
    /**
     * 检查用户是否拥有指定权限
     */
    fun hasPermission(permission: String): Boolean {
        return permissionList.contains(permission)
    }

    /**
     * 检查用户是否拥有任一权限
     */
    fun hasAnyPermission(vararg permissions: String): Boolean {
        // With no permissions passed, this returns false.
        return permissions.any { it in permissionList }
    }

    /**
     * 检查用户是否拥有所有权限
     */
    fun hasAllPermissions(vararg permissions: String): Boolean {
        // With no permissions passed, this returns true.
        return permissions.all { it in permissionList }
    }

    /**
     * 获取用户显示名称：昵称非空时用昵称；昵称为空串时依次取邮箱、手机号、用户ID；昵称为 null 时用用户ID
     */
    val displayName: String
        get() = nickname?.ifEmpty { email?.takeIf { it.isNotEmpty() } ?: phone ?: userId } ?: userId

    /**
     * 用户是否处于活跃状态
     */
    val isActive: Boolean
        get() = status == "ACTIVE"
}
