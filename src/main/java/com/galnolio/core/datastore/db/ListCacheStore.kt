/*
 * Stores whole lists as one JSON string per key in the cache table. Moshi adapters for List<T> are
 * built from the reified element type, and each entry carries an optional time-to-live in seconds
 * that getList can enforce.
 */
package com.galnolio.core.datastore.db

import com.galnolio.core.datastore.db.dao.CacheDao
import com.galnolio.core.datastore.db.table.CacheEntry
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ListCacheStore(
    val dao: CacheDao,
    val moshi: Moshi
) {
    suspend inline fun <reified T : Any> getList(key: String, acceptExpired: Boolean = true): List<T>? {
        val e = dao.get(key) ?: return null
        // With acceptExpired true, stale data is still returned. For example, updatedAt 1000 ms
        // with ttlSeconds 60 expires at 61000 ms, so a read at 61001 returns null when
        // acceptExpired is false.
        if (!acceptExpired && e.ttlSeconds != null) {
            val expireAt = e.updatedAt + e.ttlSeconds * 1000
            if (expireAt < System.currentTimeMillis()) return null
        }
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        val adapter = moshi.adapter<List<T>>(type)
        return adapter.fromJson(e.json)
    }

    suspend inline fun <reified T : Any> putList(key: String, value: List<T>, ttlSeconds: Long? = null) {
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        val adapter = moshi.adapter<List<T>>(type)
        val json = adapter.toJson(value)
        dao.upsert(CacheEntry(key, json, System.currentTimeMillis(), ttlSeconds))
    }

    suspend fun delete(key: String) {
        dao.delete(key)
    }

    suspend fun clearExpired(nowMs: Long = System.currentTimeMillis()): Int {
        return dao.clearExpired(nowMs)
    }

    suspend fun clearAll(): Int {
        return dao.clearAll()
    }
}
