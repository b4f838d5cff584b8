@file:OptIn(ExperimentalStdlibApi::class)

package com.galnolio.core.datastore.db

import com.galnolio.core.datastore.db.dao.UserCacheDao
import com.galnolio.core.datastore.db.table.UserCacheEntry
import com.galnolio.core.manager.GlobalStateManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

/**
 * 用户感知的列表对象级缓存存储
 *
 * @param dao 用户缓存 DAO
 * @param moshi Moshi 实例用于 JSON 序列化
 * @param globalStateManager 全局状态管理器用于获取当前用户 ID
 *
 * #### 使用场景 (Usage Scenarios)
 *  - 适用于：多用户应用的个人持久化数据（主题设置、用户偏好）
 *  - 不适用：共享数据（应使用 ObjectCacheStore）
 *
 * #### 内存策略 (Memory Strategy)
 *  - 底层使用用户缓存表
 *  - 每个用户数据隔离存储，避免用户间数据混淆
 *  - 通过 TTL 管理生命周期
 */
class UserAwareListCacheStore(
    val dao: UserCacheDao,
    val moshi: Moshi,
    val globalStateManager: GlobalStateManager
) {
    /**
     * 获取当前用户 ID
     */
    fun getCurrentUserId(): String {
        // Throws IllegalStateException when no user is logged in. Every per-user method below
        // calls this first, so none of them runs while logged out.
        return globalStateManager.getCurrentUserId()
            ?: throw IllegalStateException("User not logged in, cannot access user cache")
    }

    /**
     * 写入或覆盖指定 key 的列表缓存（当前用户）
     *
     * @param key 缓存键
     * @param value List 实例
     * @param ttlSeconds 过期秒数，null 表示永不过期
     */
    suspend inline fun <reified T> putList(key: String, value: List<T>, ttlSeconds: Long?) {
        // The user ID is read at call time, so after a user switch the write lands in the new
        // user's rows.
        val userId = getCurrentUserId()
        // The reified adapter<List<T>>() keeps the element type, so elements round-trip as T
        // rather than by the raw List class.
        val json = moshi.adapter<List<T>>().toJson(value)
        dao.upsert(
            UserCacheEntry(
                userId = userId,
                key = key,
                json = json,
                ttlSeconds = ttlSeconds,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 读取指定 key 的列表缓存（当前用户）
     *
     * @param key 缓存键
     * @param acceptExpired true 表示接受过期数据
     * @return List 实例，不存在或已过期时返回 null
     */
    suspend inline fun <reified T> getList(key: String, acceptExpired: Boolean = true): List<T>? {
        val userId = getCurrentUserId()
        val entry = dao.get(userId, key) ?: return null
        if (!acceptExpired && entry.ttlSeconds != null) {
            // Expiry is updatedAt plus ttlSeconds in milliseconds. For example, ttlSeconds 60 adds
            // 60_000 ms. A later putList for the same key restarts it.
            val expiresAt = entry.updatedAt + entry.ttlSeconds * 1000
            // An entry expiring exactly now is still returned.
            if (expiresAt < System.currentTimeMillis()) return null
        }
        val adapter = moshi.adapter<List<T>>()
        // Malformed JSON makes fromJson throw rather than return null.
        return adapter.fromJson(entry.json)
    }

    /**
     * 删除指定 key 的缓存（当前用户）
     *
     * @param key 缓存键
     */
    suspend fun delete(key: String) {
        val userId = getCurrentUserId()
        dao.delete(userId, key)
    }

    /**
     * 获取指定前缀的缓存（当前用户）
     *
     * @param prefix key 前缀
     * @return 匹配的缓存条目列表
     */
    suspend fun getByPrefix(prefix: String): List<UserCacheEntry> {
        val userId = getCurrentUserId()
        return dao.getByPrefix(userId, prefix)
    }

    /**
     * 清空当前用户的所有缓存
     */
    suspend fun clearCurrentUserData() {
        val userId = getCurrentUserId()
        dao.clearUserData(userId)
    }

    /**
     * 清空指定用户的所有缓存
     *
     * @param userId 用户 ID
     */
    suspend fun clearUserData(userId: String) {
        // Takes the user ID explicitly, so this works without a logged-in user.
        dao.clearUserData(userId)
    }

    /**
     * 清空所有用户的缓存
     */
    suspend fun clearAll() {
        // Removes every user's rows, not only the current user's, and needs no login.
        dao.clearAll()
    }

    /**
     * 删除过期缓存（所有用户）
     *
     * @param nowMs 当前时间戳（毫秒）
     */
    suspend fun clearAllExpired(nowMs: Long = System.currentTimeMillis()) {
        // Spans all users and needs no login, unlike clearCurrentUserExpired.
        dao.clearExpired(nowMs)
    }

    /**
     * 删除过期缓存（当前用户）
     *
     * @param nowMs 当前时间戳（毫秒）
     */
    suspend fun clearCurrentUserExpired(nowMs: Long = System.currentTimeMillis()) {
        val userId = getCurrentUserId()
        dao.clearUserExpired(userId, nowMs)
    }

    /**
     * 获取当前用户的缓存数量
     */
    suspend fun getCurrentUserCacheCount(): Int {
        val userId = getCurrentUserId()
        return dao.countByUser(userId)
    }

    /**
     * 获取所有用户 ID 列表
     */
    suspend fun getAllUserIds(): List<String> {
        return dao.getAllUserIds()
    }
}
