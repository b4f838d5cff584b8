/*
 * Backs KeyValueStorage with an MMKV instance, sending primitives straight to MMKV encode/decode
 * calls and turning objects into JSON strings with Moshi before storing them as strings. Instances
 * come only from create, which initializes MMKV before opening the named store, so no read or
 * write reaches an uninitialized MMKV. A null passed to putString or putObject deletes the key
 * rather than storing null.
 */
package com.galnolio.core.datastore.storage

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

class MmkvKeyValueStorage private constructor(
    private val mmkv: MMKV,
    private val moshi: Moshi,
) : KeyValueStorage {

    override fun getString(key: String, defaultValue: String?): String? =
        mmkv.decodeString(key, defaultValue)

    override fun putString(key: String, value: String?) {
        // MMKV cannot store a null string, so null maps to deletion, and a later getString returns
        // the caller's default.
        if (value != null) mmkv.encode(key, value) else mmkv.removeValueForKey(key)
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        mmkv.decodeInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        mmkv.decodeLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        mmkv.decodeBool(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float =
        mmkv.decodeFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        mmkv.encode(key, value)
    }

    override fun getDouble(key: String, defaultValue: Double): Double =
        mmkv.decodeDouble(key, defaultValue)

    override fun putDouble(key: String, value: Double) {
        mmkv.encode(key, value)
    }

    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        // A missing key returns null before any adapter is built.
        val jsonStr = mmkv.decodeString(key) ?: return null
        // Malformed or incompatible JSON yields null instead of throwing, so callers cannot tell a
        // bad entry from an absent one.
        return runCatching {
            moshi.adapter(clazz).fromJson(jsonStr)
        }.getOrNull()
    }

    override fun <T> putObject(key: String, value: T?, clazz: Class<T>) {
        if (value == null) {
            mmkv.removeValueForKey(key)
            return
        }
        val jsonStr = moshi.adapter(clazz).toJson(value)
        mmkv.encode(key, jsonStr)
    }

    override fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }

    override fun contains(key: String): Boolean = mmkv.containsKey(key)

    /**
     * Wipes every key in this MMKV instance, including the logged-in flag.
     */
    override fun clearAll() {
        mmkv.clearAll()
    }

    override fun setLoggedIn(value: Boolean) {
        mmkv.encode(KEY_LOGGED_IN, value)
    }

    override fun isLoggedIn(): Boolean = mmkv.decodeBool(KEY_LOGGED_IN, false)

    companion object {
        private const val KEY_LOGGED_IN = "kv_logged_in"
        private const val KEY_LOGIN_INFO = "kv_login_info"

        fun create(
            context: Context,
            moshi: Moshi? = null,
            mmkvId: String = "steam_kv",
        ): MmkvKeyValueStorage {
            // Must run before mmkvWithID, and the application context avoids holding onto a
            // short-lived Context.
            MMKV.initialize(context.applicationContext)
            val mmkv = MMKV.mmkvWithID(mmkvId)
            // The reflection-based Kotlin factory lets the default Moshi handle Kotlin classes
            // without generated adapters.
            val resolvedMoshi = moshi ?: Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return MmkvKeyValueStorage(mmkv, resolvedMoshi)
        }
    }
}
