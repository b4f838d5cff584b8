/*
 * Declares a typed key-value store whose primitive and string getters take a default for absent
 * keys, whose objects travel with a class token, and which keeps a login flag behind its own
 * accessors.
 */
package com.galnolio.core.datastore.storage

interface KeyValueStorage {
    fun getString(key: String, defaultValue: String? = null): String?
    fun putString(key: String, value: String?)
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun putInt(key: String, value: Int)
    fun getLong(key: String, defaultValue: Long = 0L): Long
    fun putLong(key: String, value: Long)
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun putBoolean(key: String, value: Boolean)
    fun getFloat(key: String, defaultValue: Float = 0f): Float
    fun putFloat(key: String, value: Float)
    fun getDouble(key: String, defaultValue: Double = 0.0): Double
    fun putDouble(key: String, value: Double)
    /**
     * The Class token lets an implementation choose a serializer at runtime, since T is erased.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T?
    fun <T> putObject(key: String, value: T?, clazz: Class<T>)
    fun remove(key: String)
    fun contains(key: String): Boolean
    fun clearAll()
    fun setLoggedIn(value: Boolean)
    fun isLoggedIn(): Boolean
}
