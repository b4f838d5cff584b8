/*
 * Opens the app's Room database through SQLCipher as one lazily built instance per process. get
 * loads the native libraries, runs a one-time removal of any existing database files, then reads
 * or generates a 32-byte passphrase held in SecurePreferences and hands it to SupportFactory. Both
 * helpers open the prefs with a master key from KeystoreHelper. The removal must come before Room
 * opens the file with the key.
 */
package com.galnolio.core.datastore.db

import keystore.KeystoreHelper
import secureprefs.SecurePreferences
import android.content.Context
import android.util.Base64
import androidx.room.Room
import java.io.File
import java.security.SecureRandom
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * Steam 客户端加密数据库提供者
 * 使用 SQLCipher 加密，密钥存储在加密的 SharedPreferences 中
 */
object DatabaseProvider {
    private const val DB_NAME = "lm_steam.db"
    private const val PREF_KEY_PASSPHRASE = "db_passphrase"
    private const val PREF_FILE = "db_secure_prefs"
    private const val PREF_KEY_ENCRYPTED_INIT = "encrypted_initialized"
    /**
     * Volatile so the unlocked fast-path read in get sees an instance fully published by another
     * thread.
     */
    @Volatile private var instance: AppDatabase? = null

    /**
     * 确保数据库已按加密方式初始化
     * 首次初始化时删除已存在的数据库文件，之后重建加密数据库
     */
    private fun ensureEncryptedInitialized(context: Context) {
        val keystoreHelper = KeystoreHelper(context)
        keystoreHelper.configure()
        val prefs = SecurePreferences.create(context, keystoreHelper.buildMasterKey())
        val alreadyInit = prefs.getBoolean(PREF_KEY_ENCRYPTED_INIT, false)
        if (!alreadyInit) {
            val dbFile = context.getDatabasePath(DB_NAME)
            if (dbFile.exists()) {
                // The -shm and -wal sidecar files are removed as well, so no leftover journal data
                // is paired with the newly created file.
                dbFile.delete()
                File(dbFile.parentFile, "$DB_NAME-shm").delete()
                File(dbFile.parentFile, "$DB_NAME-wal").delete()
            }
            // The flag is set only after the removal, so the wipe runs once, and later launches
            // keep the existing file.
            prefs.edit().putBoolean(PREF_KEY_ENCRYPTED_INIT, true).apply()
        }
    }

    /**
     * 获取或创建 SQLCipher 密码短语（持久化存储）
     * 密码短语以 Base64 形式保存在加密的 SharedPreferences 中。
     */
    private fun getOrCreatePassphrase(context: Context): ByteArray {
        val keystoreHelper = KeystoreHelper(context)
        keystoreHelper.configure()
        val prefs = SecurePreferences.create(context, keystoreHelper.buildMasterKey())
        val passphraseBase64 = prefs.getString(PREF_KEY_PASSPHRASE, null)

        return if (passphraseBase64 != null) {
            // Decoding with DEFAULT matches the DEFAULT flag used when the key was encoded below.
            Base64.decode(passphraseBase64, Base64.DEFAULT)
        } else {
            val passphrase = ByteArray(32).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString(PREF_KEY_PASSPHRASE, Base64.encodeToString(passphrase, Base64.DEFAULT)).apply()
            passphrase
        }
    }

    fun get(context: Context): AppDatabase {
        val cached = instance
        if (cached != null) return cached
        
        // The second read inside the lock stops two racing callers from each building a database.
        return synchronized(this) {
            var local = instance
            if (local == null) {
                val appContext = context.applicationContext
                // 初始化加载 SQLCipher 动态链接库
                SQLiteDatabase.loadLibs(appContext)
                
                // 首次启用加密时清理已有的数据库文件
                ensureEncryptedInitialized(appContext)
                
                val passphrase = getOrCreatePassphrase(appContext)
                val factory = SupportFactory(passphrase)
                
                local = Room.databaseBuilder(appContext, AppDatabase::class.java, DB_NAME)
                    .openHelperFactory(factory)
                    .build()
                instance = local
            }
            local
        }
    }
}
