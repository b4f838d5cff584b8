/*
 * Implements CacheDao by binding SQL directly on Room's SQLiteConnection API. Each interface
 * method passes a companion helper to performSuspending, which runs it on a read-only connection
 * for queries and inside a transaction for writes. Helpers prepare a statement, bind arguments by
 * 1-based index, step it and close it through use. Reads map columns to CacheEntry by name, and
 * writes return the changed-row count. The insert adapter built in init is the only state shared
 * besides the database.
 */
package com.galnolio.core.datastore.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.galnolio.core.datastore.db.table.CacheEntry
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "DUPLICATED_CODE")
public class CacheDao_Impl(
  __db: RoomDatabase,
) : CacheDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every upsert, so the insert SQL and its binding are defined
   * in one place.
   */
  private val __insertAdapterOfCacheEntry: EntityInsertAdapter<CacheEntry>

  init {
    this.__db = __db
    this.__insertAdapterOfCacheEntry = object : EntityInsertAdapter<CacheEntry>() {
      // INSERT OR REPLACE deletes any existing row that conflicts on a unique constraint and then
      // inserts the new one, matching the REPLACE strategy declared on the interface.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `cache_entries` (`key`,`json`,`updatedAt`,`ttlSeconds`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CacheEntry) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.json)
        statement.bindLong(3, entity.updatedAt)
        // ttlSeconds is nullable, so the fourth parameter is bound as SQL NULL when it is absent,
        // because bindLong needs a non-null value.
        val _tmpTtlSeconds: Long? = entity.ttlSeconds
        if (_tmpTtlSeconds == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpTtlSeconds)
        }
      }
    }
  }

  /**
   * Write path: false marks the connection as not read-only and true wraps the block in a
   * transaction. Read methods pass the opposite flags.
   */
  public override suspend fun upsert(entry: CacheEntry): Long = performSuspending(__db, false, true) { _connection -> upsertEntry(this, entry, _connection) }

  public override suspend fun get(key: String): CacheEntry? = performSuspending(__db, true, false) { _connection -> getByKey(key, _connection) }

  public override suspend fun getByPrefix(prefix: String): List<CacheEntry> = performSuspending(__db, true, false) { _connection -> getByPrefixRows(prefix, _connection) }

  public override suspend fun delete(key: String): Int = performSuspending(__db, false, true) { _connection -> deleteByKey(key, _connection) }

  public override suspend fun clearExpired(nowMs: Long): Int = performSuspending(__db, false, true) { _connection -> clearExpiredRows(nowMs, _connection) }

  public override suspend fun clearAll(): Int = performSuspending(__db, false, true) { _connection -> clearAllRows(_connection) }

  public override suspend fun count(): Int = performSuspending(__db, true, false) { _connection -> countRows(_connection) }

  public companion object {
    @JvmStatic
    private fun upsertEntry(
      impl: CacheDao_Impl,
      entry: CacheEntry,
      _connection: SQLiteConnection,
    ): Long {
      // Returns the rowid of the newly inserted row. Under REPLACE, a conflicting row is removed
      // first.
      return impl.__insertAdapterOfCacheEntry.insertAndReturnId(_connection, entry)
    }

    @JvmStatic
    private fun getByKey(key: String, _connection: SQLiteConnection): CacheEntry? {
      val _sql: String = "SELECT * FROM cache_entries WHERE `key` = ? LIMIT 1"
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, key)
        // Columns are looked up by name, so the order of columns in the schema does not matter,
        // and a missing column throws instead of being misread.
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTtlSeconds: Int = getColumnIndexOrThrow(_stmt, "ttlSeconds")
        val _result: CacheEntry?
        if (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTtlSeconds: Long?
          if (_stmt.isNull(_columnIndexOfTtlSeconds)) {
            _tmpTtlSeconds = null
          } else {
            _tmpTtlSeconds = _stmt.getLong(_columnIndexOfTtlSeconds)
          }
          _result = CacheEntry(
            key = _tmpKey,
            json = _tmpJson,
            updatedAt = _tmpUpdatedAt,
            ttlSeconds = _tmpTtlSeconds,
          )
        } else {
          _result = null
        }
        _result
      }
    }

    @JvmStatic
    private fun getByPrefixRows(prefix: String, _connection: SQLiteConnection): List<CacheEntry> {
      // The prefix is joined with '%', so 'user:' matches 'user:1' and 'user:42'. Any '%' or '_'
      // inside prefix also acts as a wildcard, and SQLite's LIKE ignores ASCII case by default.
      val _sql: String = "SELECT * FROM cache_entries WHERE `key` LIKE ? || '%'"
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, prefix)
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTtlSeconds: Int = getColumnIndexOrThrow(_stmt, "ttlSeconds")
        val _result: MutableList<CacheEntry> = ArrayList<CacheEntry>()
        while (_stmt.step()) {
          val _item: CacheEntry
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfKey)
          val _tmpJson: String
          _tmpJson = _stmt.getText(_columnIndexOfJson)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          val _tmpTtlSeconds: Long?
          if (_stmt.isNull(_columnIndexOfTtlSeconds)) {
            _tmpTtlSeconds = null
          } else {
            _tmpTtlSeconds = _stmt.getLong(_columnIndexOfTtlSeconds)
          }
          _item = CacheEntry(
            key = _tmpKey,
            json = _tmpJson,
            updatedAt = _tmpUpdatedAt,
            ttlSeconds = _tmpTtlSeconds,
          )
          _result.add(_item)
        }
        _result
      }
    }

    @JvmStatic
    private fun deleteByKey(key: String, _connection: SQLiteConnection): Int {
      val _sql: String = "DELETE FROM cache_entries WHERE `key` = ?"
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.bindText(1, key)
        _stmt.step()
        // Counts the rows deleted by this statement, which is 0 when no row has the key.
        getTotalChangedRows(_connection)
      }
    }

    @JvmStatic
    private fun clearExpiredRows(nowMs: Long, _connection: SQLiteConnection): Int {
      // ttlSeconds is multiplied by 1000 so it can be compared in milliseconds with updatedAt and
      // nowMs. The comparison is strict, so a row whose expiry equals nowMs is kept.
      val _sql: String =
          "DELETE FROM cache_entries WHERE ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < ?"
      return _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, nowMs)
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }

    @JvmStatic
    private fun clearAllRows(_connection: SQLiteConnection): Int {
      val _sql: String = "DELETE FROM cache_entries"
      return _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }

    @JvmStatic
    private fun countRows(_connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM cache_entries"
      return _connection.prepare(_sql).use { _stmt ->
        val _result: Int
        if (_stmt.step()) {
          // COUNT(*) returns one row even for an empty table, giving 0. The else branch only
          // guards against a step that returns false.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      }
    }

    /**
     * The list is empty because every column maps to String or Long without needing a
     * TypeConverter.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList<KClass<*>>()
  }
}
