package com.galnolio.core.datastore.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.galnolio.core.datastore.db.dao.CacheDao
import com.galnolio.core.datastore.db.dao.CacheDao_Impl
import com.galnolio.core.datastore.db.dao.UserCacheDao
import com.galnolio.core.datastore.db.dao.UserCacheDao_Impl
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _cacheDao: Lazy<CacheDao> = lazy {
    CacheDao_Impl(this)
  }

  private val _userCacheDao: Lazy<UserCacheDao> = lazy {
    UserCacheDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "53404271b01f6d0453463c8cc8171195", "d9c6bd02ba70b84d3becb7b84f9d74f6") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cache_entries` (`key` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `ttlSeconds` INTEGER, PRIMARY KEY(`key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_cache_entries` (`userId` TEXT NOT NULL, `key` TEXT NOT NULL, `json` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `ttlSeconds` INTEGER, PRIMARY KEY(`userId`, `key`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53404271b01f6d0453463c8cc8171195')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `cache_entries`")
        connection.execSQL("DROP TABLE IF EXISTS `user_cache_entries`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsCacheEntries: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCacheEntries.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEntries.put("json", TableInfo.Column("json", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEntries.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCacheEntries.put("ttlSeconds", TableInfo.Column("ttlSeconds", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCacheEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCacheEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCacheEntries: TableInfo = TableInfo("cache_entries", _columnsCacheEntries,
            _foreignKeysCacheEntries, _indicesCacheEntries)
        val _existingCacheEntries: TableInfo = read(connection, "cache_entries")
        if (!_infoCacheEntries.equals(_existingCacheEntries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cache_entries(com.galnolio.core.datastore.db.table.CacheEntry).
              | Expected:
              |""".trimMargin() + _infoCacheEntries + """
              |
              | Found:
              |""".trimMargin() + _existingCacheEntries)
        }
        val _columnsUserCacheEntries: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUserCacheEntries.put("userId", TableInfo.Column("userId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCacheEntries.put("key", TableInfo.Column("key", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCacheEntries.put("json", TableInfo.Column("json", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCacheEntries.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserCacheEntries.put("ttlSeconds", TableInfo.Column("ttlSeconds", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserCacheEntries: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserCacheEntries: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserCacheEntries: TableInfo = TableInfo("user_cache_entries",
            _columnsUserCacheEntries, _foreignKeysUserCacheEntries, _indicesUserCacheEntries)
        val _existingUserCacheEntries: TableInfo = read(connection, "user_cache_entries")
        if (!_infoUserCacheEntries.equals(_existingUserCacheEntries)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |user_cache_entries(com.galnolio.core.datastore.db.table.UserCacheEntry).
              | Expected:
              |""".trimMargin() + _infoUserCacheEntries + """
              |
              | Found:
              |""".trimMargin() + _existingUserCacheEntries)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "cache_entries",
        "user_cache_entries")
  }

  public override fun clearAllTables() {
    super.performClear(false, "cache_entries", "user_cache_entries")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CacheDao::class, CacheDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserCacheDao::class, UserCacheDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun cacheDao(): CacheDao = _cacheDao.value

  public override fun userCacheDao(): UserCacheDao = _userCacheDao.value

  private fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    val existingTriggers = mutableListOf<String>()
    connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _stmt ->
      while (_stmt.step()) {
        existingTriggers.add(_stmt.getText(0))
      }
    }
    for (_triggerName in existingTriggers) {
      if (_triggerName.startsWith("room_fts_content_sync_")) {
        connection.execSQL("DROP TRIGGER IF EXISTS $_triggerName")
      }
    }
  }
}
