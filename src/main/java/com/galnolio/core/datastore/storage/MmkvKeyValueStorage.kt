package com.galnolio.core.datastore.storage

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV

/**
 * The constructor is private, so instances come only from create().
 */
class MmkvKeyValueStorage private constructor(
    private val mmkv: MMKV,
    private val moshi: Moshi,
) : KeyValueStorage {

    override fun getString(key: String, defaultValue: String?): String? =
        mmkv.h(key, defaultValue)

    override fun putString(key: String, value: String?) {
        // A null value goes through the same call as remove() instead of being written.
        if (value != null) mmkv.m(key, value) else mmkv.q(key)
    }

    /**
     * The value comes before the key here and in putInt, getLong and putLong, unlike the other
     * accessors.
     */
    override fun getInt(key: String, defaultValue: Int): Int =
        mmkv.e(defaultValue, key)

    override fun putInt(key: String, value: Int) {
        mmkv.i(value, key)
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        mmkv.f(defaultValue, key)

    override fun putLong(key: String, value: Long) {
        mmkv.j(value, key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        mmkv.b(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.n(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float): Float =
        mmkv.d(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        mmkv.l(key, value)
    }

    override fun getDouble(key: String, defaultValue: Double): Double =
        mmkv.c(key, defaultValue)

    override fun putDouble(key: String, value: Double) {
        mmkv.k(key, value)
    }

    /**
     * Parse failures also give null, so unreadable JSON looks the same as an absent key.
     */
    override fun <T> getObject(key: String, clazz: Class<T>): T? {
        val jsonStr = mmkv.g(key) ?: return null
        return runCatching {
            moshi.adapter(clazz).fromJson(jsonStr)
        }.getOrNull()
    }

    /**
     * Null takes the same path as remove(). Unlike getObject, serialization errors are not caught.
     */
    override fun <T> putObject(key: String, value: T?, clazz: Class<T>) {
        if (value == null) {
            mmkv.q(key)
            return
        }
        val jsonStr = moshi.adapter(clazz).toJson(value)
        mmkv.m(key, jsonStr)
    }

    override fun remove(key: String) {
        mmkv.q(key)
    }

    override fun contains(key: String): Boolean = mmkv.a(key)

    override fun clearAll() {
        mmkv.clearAll()
    }

    override fun setLoggedIn(value: Boolean) {
        // This is the same key-and-call pair as putBoolean, so putBoolean("kv_logged_in", …)
        // changes this flag too.
        mmkv.n(KEY_LOGGED_IN, value)
    }

    override fun isLoggedIn(): Boolean = mmkv.b(KEY_LOGGED_IN, false)

    companion object {
        private const val KEY_LOGGED_IN = "kv_logged_in"
        private const val KEY_LOGIN_INFO = "kv_login_info"

        fun create(
            context: Context,
            moshi: Moshi? = null,
            mmkvId: String = "steam_kv",
        ): MmkvKeyValueStorage {
            MMKV.o(context.applicationContext)
            val mmkv = MMKV.p(mmkvId)
            // Without a supplied Moshi, each call builds one with KotlinJsonAdapterFactory.
            val resolvedMoshi = moshi ?: Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return MmkvKeyValueStorage(mmkv, resolvedMoshi)
        }
    }
}
