/*
 * Per-user variant of the keyed JSON cache record, scoped by userId.
 */
package com.galnolio.core.datastore.db.table

data class UserCacheEntry(
    val userId: String,
    val key: String,
    val json: String,
    val updatedAt: Long = System.currentTimeMillis(),
    val ttlSeconds: Long? = null,
)
