package com.galnolio.core.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Moshi JSON工具类，提供通用的JSON序列化和反序列化方法
 */
object JsonUtils {

    /**
     * 默认的Moshi实例，延迟初始化
     */
    val default: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * 将对象转换为JSON字符串
     * @param T 对象类型
     * @param value 要转换的对象
     * @param moshi Moshi实例，默认使用默认实例
     * @return JSON字符串
     */
    inline fun <reified T> toJson(value: T, moshi: Moshi = default): String? {
        val adapter = moshi.adapter(T::class.java)
        return adapter.toJson(value)
    }

    /**
     * 将JSON字符串转换为对象
     * @param T 对象类型
     * @param json JSON字符串
     * @param moshi Moshi实例，默认使用默认实例
     * @return 转换后的对象，如果转换失败则返回null
     */
    inline fun <reified T> fromJson(json: String, moshi: Moshi = default): T? {
        return try {
            val adapter = moshi.adapter(T::class.java)
            adapter.fromJson(json)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 将列表对象转换为JSON字符串
     * @param T 列表元素类型
     * @param list 要转换的列表
     * @param moshi Moshi实例，默认使用默认实例
     * @return JSON字符串
     */
    inline fun <reified T> toJsonList(list: List<T>, moshi: Moshi = default): String? {
        val type = Types.newParameterizedType(List::class.java, T::class.java)
        val adapter = moshi.adapter<List<T>>(type)
        return adapter.toJson(list)
    }

    /**
     * 将JSON字符串转换为列表对象
     * @param T 列表元素类型
     * @param json JSON字符串
     * @param moshi Moshi实例，默认使用默认实例
     * @return 转换后的列表对象，如果转换失败则返回null
     */
    inline fun <reified T> fromJsonList(json: String, moshi: Moshi = default): List<T>? {
        return try {
            val type = Types.newParameterizedType(List::class.java, T::class.java)
            val adapter = moshi.adapter<List<T>>(type)
            adapter.fromJson(json)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 将Map对象转换为JSON字符串
     * @param K Map的键类型
     * @param V Map的值类型
     * @param map 要转换的Map
     * @param moshi Moshi实例，默认使用默认实例
     * @return JSON字符串
     */
    inline fun <reified K, reified V> toJsonMap(map: Map<K, V>, moshi: Moshi = default): String? {
        val type = Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)
        val adapter = moshi.adapter<Map<K, V>>(type)
        return adapter.toJson(map)
    }

    /**
     * 将JSON字符串转换为Map对象
     * @param K Map的键类型
     * @param V Map的值类型
     * @param json JSON字符串
     * @param moshi Moshi实例，默认使用默认实例
     * @return 转换后的Map对象，如果转换失败则返回null
     */
    inline fun <reified K, reified V> fromJsonMap(json: String, moshi: Moshi = default): Map<K, V>? {
        return try {
            val type = Types.newParameterizedType(Map::class.java, K::class.java, V::class.java)
            val adapter = moshi.adapter<Map<K, V>>(type)
            adapter.fromJson(json)
        } catch (e: Throwable) {
            null
        }
    }
}
