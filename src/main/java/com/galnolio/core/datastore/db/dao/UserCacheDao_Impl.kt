/*
 * Room-style data access for a per-user key/value cache kept in the user_cache_entries table,
 * where each row holds a JSON string, a last-update time in milliseconds and an optional lifetime
 * in seconds. Each public suspend method hands a private companion function to performSuspending,
 * which supplies a SQLiteConnection; reads pass the flags for a read-only call outside a
 * transaction, and writes pass the reverse. Each companion function prepares one SQL statement,
 * binds parameters by 1-based position and steps it. It then either maps columns into
 * UserCacheEntry objects or returns a changed-row count, closing its statement in finally. Inserts
 * go through one insert adapter that is built in init.
 */
package com.galnolio.core.datastore.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galnolio.core.datastore.db.table.UserCacheEntry
import kotlin.reflect.KClass

public class UserCacheDao_Impl(
  __db: RoomDatabase,
) : UserCacheDao {
  private val __db: RoomDatabase

  /**
   * Built once per instance and reused by every upsert; its query and bind method together fix how
   * an entry's five fields map onto parameter positions.
   */
  private val __insertAdapterOfUserCacheEntry: EntityInsertAdapter<UserCacheEntry>
  init {
    this.__db = __db
    this.__insertAdapterOfUserCacheEntry = object : EntityInsertAdapter<UserCacheEntry>() {
      // OR REPLACE makes the insert act as an upsert: a row that conflicts on a unique constraint
      // is deleted and the new one is inserted in its place, so a duplicate key never makes the
      // call fail.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user_cache_entries` (`userId`,`key`,`json`,`updatedAt`,`ttlSeconds`) VALUES (?,?,?,?,?)"

      // Parameter positions follow the column list in the query: userId 1, key 2, json 3,
      // updatedAt 4, ttlSeconds 5.
      protected override fun bind(statement: SQLiteStatement, entity: UserCacheEntry) {
        statement.bindText(1, entity.userId)
        statement.bindText(2, entity.key)
        statement.bindText(3, entity.json)
        statement.bindLong(4, entity.updatedAt)
        val _tmpTtlSeconds: Long? = entity.ttlSeconds
        // A null lifetime is stored as SQL NULL, which both expiry deletes treat as never
        // expiring.
        if (_tmpTtlSeconds == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTtlSeconds)
        }
      }
    }
  }

  /**
   * Returns the SQLite rowid of the inserted row; after a replace this is the rowid of the newly
   * inserted row, which need not match the old one.
   */
  public override suspend fun upsert(entry: UserCacheEntry): Long = performSuspending(__db, false, true) { _connection -> insertEntry(this, entry, _connection) }

  public override suspend fun get(userId: String, key: String): UserCacheEntry? = performSuspending(__db, true, false) { _connection -> queryEntry(userId, key, _connection) }

  public override suspend fun getByPrefix(userId: String, prefix: String): List<UserCacheEntry> = performSuspending(__db, true, false) { _connection -> queryByPrefix(userId, prefix, _connection) }

  public override suspend fun delete(userId: String, key: String): Int = performSuspending(__db, false, true) { _connection -> deleteEntry(userId, key, _connection) }

  /**
   * nowMs becomes the cutoff in deleteExpired; the result is how many rows were removed.
   */
  public override suspend fun clearExpired(nowMs: Long): Int = performSuspending(__db, false, true) { _connection -> deleteExpired(nowMs, _connection) }

  public override suspend fun clearUserExpired(userId: String, nowMs: Long): Int = performSuspending(__db, false, true) { _connection -> deleteUserExpired(userId, nowMs, _connection) }

  public override suspend fun clearUserData(userId: String): Int = performSuspending(__db, false, true) { _connection -> deleteUserData(userId, _connection) }

  public override suspend fun clearAll(): Int = performSuspending(__db, false, true) { _connection -> deleteAll(_connection) }

  public override suspend fun countByUser(userId: String): Int = performSuspending(__db, true, false) { _connection -> queryCountByUser(userId, _connection) }

  public override suspend fun count(): Int = performSuspending(__db, true, false) { _connection -> queryCount(_connection) }

  public override suspend fun getAllUserIds(): List<String> = performSuspending(__db, true, false) { _connection -> queryAllUserIds(_connection) }

  public companion object {
    /**
     * No type converters are needed because every column is bound as plain text or a long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryByPrefix(
      userId: String,
      prefix: String,
      _connection: SQLiteConnection,
    ): List<UserCacheEntry> {
      // The bound prefix is joined with '%' in SQL, so prefix "pro" matches the keys "profile" and
      // "prompt", and an empty prefix matches every key of the user. SQLite's default LIKE also
      // ignores ASCII letter case.
      val _sql: String =
          "SELECT * FROM user_cache_entries WHERE userId = ? AND `key` LIKE ? || '%'"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, prefix)
        // Looked up by name in the SELECT * result and throws if a column is absent, so the table
        // schema and UserCacheEntry must stay in step.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTtlSeconds: Int = getColumnIndexOrThrow(_stmt, "ttlSeconds")
        val _result: MutableList<UserCacheEntry> = mutableListOf()
        // Each step yields one row and the loop ends when step returns false, so a user with no
        // matching keys gets an empty list.
        while (_stmt.step()) {
          val _item: UserCacheEntry
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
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
          _item = UserCacheEntry(_tmpUserId,_tmpKey,_tmpJson,_tmpUpdatedAt,_tmpTtlSeconds)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryEntry(
      userId: String,
      key: String,
      _connection: SQLiteConnection,
    ): UserCacheEntry? {
      // LIMIT 1 stops after the first match; when nothing matches, step returns false and the
      // result is null.
      val _sql: String = "SELECT * FROM user_cache_entries WHERE userId = ? AND `key` = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, key)
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKey: Int = getColumnIndexOrThrow(_stmt, "key")
        val _columnIndexOfJson: Int = getColumnIndexOrThrow(_stmt, "json")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfTtlSeconds: Int = getColumnIndexOrThrow(_stmt, "ttlSeconds")
        val _result: UserCacheEntry?
        if (_stmt.step()) {
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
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
          _result = UserCacheEntry(_tmpUserId,_tmpKey,_tmpJson,_tmpUpdatedAt,_tmpTtlSeconds)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryCountByUser(userId: String, _connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM user_cache_entries WHERE userId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        val _result: Int
        // COUNT(*) always produces one row, so the else branch returning 0 is reached only if step
        // yields nothing; the 64-bit count is narrowed to Int.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same shape as queryCountByUser, but it counts the rows of all users.
     */
    private fun queryCount(_connection: SQLiteConnection): Int {
      val _sql: String = "SELECT COUNT(*) FROM user_cache_entries"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun deleteAll(_connection: SQLiteConnection): Int {
      val _sql: String = "DELETE FROM user_cache_entries"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step runs it to completion; getTotalChangedRows
        // then reports how many rows that statement changed on this connection.
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    private fun deleteExpired(cutoffMs: Long, _connection: SQLiteConnection): Int {
      // A row expires at updatedAt + ttlSeconds * 1000 ms. For example, updatedAt 1_000_000 with
      // ttlSeconds 60 gives 1_060_000: cutoff 1_060_001 deletes the row, while cutoff 1_060_000
      // keeps it because the comparison is strict. Rows with NULL ttlSeconds are never removed
      // here.
      val _sql: String =
          "DELETE FROM user_cache_entries WHERE ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoffMs)
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    private fun deleteUserExpired(userId: String, cutoffMs: Long, _connection: SQLiteConnection): Int {
      // Same expiry rule as deleteExpired, limited to one userId; parameter 1 is the user and
      // parameter 2 is the cutoff.
      val _sql: String =
          "DELETE FROM user_cache_entries WHERE userId = ? AND ttlSeconds IS NOT NULL AND (updatedAt + ttlSeconds * 1000) < ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, cutoffMs)
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    private fun deleteUserData(userId: String, _connection: SQLiteConnection): Int {
      // Removes every entry of the user whatever its lifetime, and returns 0 if the user has none.
      val _sql: String = "DELETE FROM user_cache_entries WHERE userId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    private fun deleteEntry(userId: String, key: String, _connection: SQLiteConnection): Int {
      // Returns the number of rows matching both userId and key, which is 0 when none exist.
      val _sql: String = "DELETE FROM user_cache_entries WHERE userId = ? AND `key` = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindText(_argIndex, key)
        _stmt.step()
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }

    /**
     * Takes the DAO instance as a parameter because the companion has no implicit instance through
     * which to reach the private insert adapter.
     */
    private fun insertEntry(
      this_: UserCacheDao_Impl,
      entry: UserCacheEntry,
      _connection: SQLiteConnection,
    ): Long = this_.__insertAdapterOfUserCacheEntry.insertAndReturnId(_connection, entry)

    private fun queryAllUserIds(_connection: SQLiteConnection): List<String> {
      // DISTINCT yields each user once however many keys they have; with no ORDER BY, the order is
      // whatever SQLite returns.
      val _sql: String = "SELECT DISTINCT userId FROM user_cache_entries"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
