/*
 * Declares the Room queries over the cache_entries table: keyed upsert, lookup by exact key or key
 * prefix, deletion, TTL-based expiry and counting, with every call suspending.
 */
package com.galnolio.core.datastore.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnolio.core.datastore.db.table.CacheEntry

@Dao
interface CacheDao
{
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun upsert(entry: CacheEntry): Long

	@Query("SELECT * FROM cache_entries WHERE `key` = :key LIMIT 1")
	suspend fun get(key: String): CacheEntry?

	@Query("SELECT * FROM cache_entries WHERE `key` LIKE :prefix || '%'")
	suspend fun getByPrefix(prefix: String): List<CacheEntry>

	@Query("DELETE FROM cache_entries WHERE `key` = :key")
	suspend fun delete(key: String): Int

	@Query(
		"DELETE FROM cache_entries " +
				"WHERE ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < :nowMs"
	)
	// A row with ttlSeconds null never expires; updatedAt 5000 with ttlSeconds 10 is deleted only
	// once nowMs exceeds 15000.
	suspend fun clearExpired(nowMs: Long = System.currentTimeMillis()): Int

	@Query("DELETE FROM cache_entries")
	suspend fun clearAll(): Int

	@Query("SELECT COUNT(*) FROM cache_entries")
	suspend fun count(): Int
}
