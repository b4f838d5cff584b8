/*
 * Declares Room queries over user_cache_entries, where rows are separated by userId as well as by
 * key. Lookups, prefix scans and single deletes filter on both userId and key, while countByUser
 * and clearUserData filter on userId alone. clearExpired, clearAll and count cover every user at
 * once. getAllUserIds returns each userId once through DISTINCT. Prefix matching uses LIKE, so
 * wildcard characters in the prefix also match.
 */
package com.galnolio.core.datastore.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnolio.core.datastore.db.table.UserCacheEntry

/**
 * 用户缓存数据访问对象
 * 
 * 提供按用户隔离的缓存数据访问功能
 */
@Dao
interface UserCacheDao
{
	/**
	 * 插入或替换缓存条目
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	suspend fun upsert(entry: UserCacheEntry): Long

	/**
	 * 获取缓存条目
	 */
	@Query("SELECT * FROM user_cache_entries WHERE userId = :userId AND `key` = :key LIMIT 1")
	suspend fun get(userId: String, key: String): UserCacheEntry?

	/**
	 * 按前缀获取缓存条目
	 */
	@Query("SELECT * FROM user_cache_entries WHERE userId = :userId AND `key` LIKE :prefix || '%'")
	suspend fun getByPrefix(userId: String, prefix: String): List<UserCacheEntry>

	/**
	 * 删除缓存条目
	 */
	@Query("DELETE FROM user_cache_entries WHERE userId = :userId AND `key` = :key")
	suspend fun delete(userId: String, key: String): Int

	/**
	 * 清除过期缓存
	 */
	@Query(
		"DELETE FROM user_cache_entries " +
				"WHERE ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < :nowMs"
	)
	// Expires rows for all users in one statement and keeps any row whose ttlSeconds is null. The
	// Kotlin default reads nowMs when each call is made, not when the DAO is created.
	suspend fun clearExpired(nowMs: Long = System.currentTimeMillis()): Int

	/**
	 * 清除某个用户的所有缓存
	 */
	@Query("DELETE FROM user_cache_entries WHERE userId = :userId")
	suspend fun clearUserData(userId: String): Int

	/**
	 * 清除某个用户的过期缓存
	 */
	@Query(
		"DELETE FROM user_cache_entries WHERE userId = :userId " +
				"AND ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < :nowMs"
	)
	// Uses the same expiry rule as clearExpired, limited to one userId. For example, updatedAt
	// 1000 with ttlSeconds 30 is deleted only when nowMs is above 31000.
	suspend fun clearUserExpired(userId: String, nowMs: Long = System.currentTimeMillis()): Int

	/**
	 * 清除所有缓存
	 */
	@Query("DELETE FROM user_cache_entries")
	suspend fun clearAll(): Int

	/**
	 * 获取缓存总数
	 */
	@Query("SELECT COUNT(*) FROM user_cache_entries")
	suspend fun count(): Int

	/**
	 * 获取某个用户的缓存数量
	 */
	@Query("SELECT COUNT(*) FROM user_cache_entries WHERE userId = :userId")
	suspend fun countByUser(userId: String): Int

	/**
	 * 获取所有用户ID
	 */
	@Query("SELECT DISTINCT userId FROM user_cache_entries")
	suspend fun getAllUserIds(): List<String>
}
