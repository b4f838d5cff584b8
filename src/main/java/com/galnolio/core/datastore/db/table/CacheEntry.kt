/*
 * Keyed JSON cache record, timestamped at construction, with optional lifetime seconds.
 */
package com.galnolio.core.datastore.db.table

data class CacheEntry(
    val key: String,
    val json: String,
    val updatedAt: Long = System.currentTimeMillis(),
    val ttlSeconds: Long? = null,
)
