/*
 * Declares the Room database over the two cache entry tables at schema version 1 and exposes their
 * two DAOs; Room generates the concrete implementation.
 */
package com.galnolio.core.datastore.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galnolio.core.datastore.db.dao.CacheDao
import com.galnolio.core.datastore.db.dao.UserCacheDao
import com.galnolio.core.datastore.db.table.CacheEntry
import com.galnolio.core.datastore.db.table.UserCacheEntry

@Database(
    entities = [CacheEntry::class, UserCacheEntry::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao
    abstract fun userCacheDao(): UserCacheDao
}
