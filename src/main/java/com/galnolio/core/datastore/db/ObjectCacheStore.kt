package com.galnolio.core.datastore.db

import com.galnolio.core.datastore.db.dao.CacheDao
import com.galnolio.core.datastore.db.table.CacheEntry
import com.squareup.moshi.Moshi

/**
 * 全局对象级缓存存储
 *
 * @param dao 全局缓存 DAO
 * @param moshi Moshi 实例用于 JSON 序列化
 *
 * #### 使用场景 (Usage Scenarios)
 *  - 适用于：跨用户的共享数据（版本信息、配置、全局公开数据）
 *  - 不适用：多用户应用的个人数据（应使用 UserAwareObjectCacheStore）
 *
 * #### 内存策略 (Memory Strategy)
 *  - 底层使用全局缓存表
 *  - 通过 TTL 管理生命周期
 */
class ObjectCacheStore(
    val dao: CacheDao,
    val moshi: Moshi
) {
    /**
     * 写入或覆盖指定 key 的对象缓存
     *
     * @param key 缓存键
     * @param value 对象值
     * @param ttlSeconds 过期秒数，null 表示永不过期
     */
    suspend inline fun <reified T : Any> put(key: String, value: T, ttlSeconds: Long?) {
        // T::class.java drops generic type arguments, so the value is serialized by its raw class
        // only.
        val json = moshi.adapter(T::class.java).toJson(value)
        dao.upsert(
            CacheEntry(
                key = key,
                json = json,
                ttlSeconds = ttlSeconds,
                updatedAt = System.currentTimeMillis()
            )
        )
    }

    /**
     * 读取指定 key 的对象缓存
     *
     * @param key 缓存键
     * @param acceptExpired true 表示接受过期数据
     * @return 对象实例，不存在或已过期时返回 null
     */
    suspend inline fun <reified T : Any> get(key: String, acceptExpired: Boolean = true): T? {
        val entry = dao.get(key) ?: return null
        // With the default acceptExpired = true, or a null TTL, the entry is returned however old
        // it is.
        if (!acceptExpired && entry.ttlSeconds != null) {
            // Expiry counts from updatedAt. For example, updatedAt 1_000_000 ms with ttlSeconds 60
            // gives 1_060_000 ms. Each put rewrites updatedAt, which restarts the TTL.
            val expiresAt = entry.updatedAt + entry.ttlSeconds * 1000
            // The comparison is strict, so an entry whose expiry equals now is still returned.
            if (expiresAt < System.currentTimeMillis()) return null
        }
        val adapter = moshi.adapter(T::class.java)
        return adapter.fromJson(entry.json)
    }

    /**
     * 删除指定 key 的缓存
     *
     * @param key 缓存键
     */
    suspend fun delete(key: String) {
        dao.delete(key)
    }

    /**
     * 清空所有全局缓存
     * 仅适用于单用户应用
     */
    suspend fun clearAll(): Int {
        return dao.clearAll()
    }

    /**
     * 删除过期缓存
     *
     * @param nowMs 当前时间戳（毫秒）
     * @return 被删除的行数
     */
    suspend fun clearExpired(nowMs: Long = System.currentTimeMillis()): Int {
        return dao.clearExpired(nowMs)
    }
}
