package com.galnolio.core.utils

import android.util.Log

/**
 * 通用日志工具类
 * 提供统一的日志记录功能，支持控制开关和统一管理
 *
 * 使用方法：
 * 1. 默认模式：
 *    Logger.d("调试信息")
 *    Logger.e("错误信息")
 *
 * 2. 自定义TAG：
 *    Logger.d("调试信息", "MyTag")
 *
 * 3. 带异常的日志：
 *    Logger.e("发生错误", exception)
 */
object Logger {

    /**
     * 是否启用日志记录
     * 建议：在生产环境中设置为false，或者只在DEBUG版本中启用
     */
    var isLoggingEnabled = false

    /**
     * 默认TAG前缀
     */
    private const val DEFAULT_TAG = "Logger"

    /**
     * 全局TAG前缀，用于区分不同模块或包
     */
    var globalTagPrefix = DEFAULT_TAG

    /**
     * 构建完整的TAG（前缀 + 自定义TAG）
     */
    private fun buildTag(customTag: String?): String {
        return if (customTag.isNullOrEmpty()) {
            globalTagPrefix
        } else {
            "$globalTagPrefix-$customTag"
        }
    }

    // ==================== 基础日志方法 ====================

    /**
     * Debug级别日志 - 用于调试信息
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun d(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.d(buildTag(tag), message)
        }
    }

    /**
     * Info级别日志 - 用于一般信息
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun i(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.i(buildTag(tag), message)
        }
    }

    /**
     * Warning级别日志 - 用于警告信息
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun w(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.w(buildTag(tag), message)
        }
    }

    /**
     * Error级别日志 - 用于错误信息
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun e(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.e(buildTag(tag), message)
        }
    }

    /**
     * Verbose级别日志 - 用于详细信息
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun v(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.v(buildTag(tag), message)
        }
    }

    /**
     * WTF级别日志 - 用于严重错误
     * @param message 日志消息
     * @param tag 可选的自定义TAG后缀
     */
    fun wtf(message: String, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.wtf(buildTag(tag), message)
        }
    }

    // ==================== 带异常的日志方法 ====================

    /**
     * Debug级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun d(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.d(buildTag(tag), message, throwable)
        }
    }

    /**
     * Info级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun i(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.i(buildTag(tag), message, throwable)
        }
    }

    /**
     * Warning级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun w(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.w(buildTag(tag), message, throwable)
        }
    }

    /**
     * Error级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun e(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.e(buildTag(tag), message, throwable)
        }
    }

    /**
     * Verbose级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun v(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.v(buildTag(tag), message, throwable)
        }
    }

    /**
     * WTF级别日志 - 带异常信息
     * @param message 日志消息
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun wtf(message: String, throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.wtf(buildTag(tag), message, throwable)
        }
    }

    /**
     * 专门用于记录异常的方法
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun e(throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.e(buildTag(tag), "", throwable)
        }
    }

    /**
     * 专门用于记录警告性异常的方法
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun w(throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled) {
            Log.w(buildTag(tag), throwable)
        }
    }

    /**
     * 专门用于记录严重错误的方法
     * @param throwable 异常对象
     * @param tag 可选的自定义TAG后缀
     */
    fun wtf(throwable: Throwable?, tag: String? = null) {
        if (isLoggingEnabled && throwable != null) {
            Log.wtf(buildTag(tag), throwable)
        }
    }

    // ==================== 专用日志方法 ====================

    /**
     * 记录网络请求日志
     * @param url 请求URL
     * @param method HTTP方法
     * @param response 响应内容
     * @param tag 可选的自定义TAG后缀
     */
    fun network(url: String, method: String, response: String? = null, tag: String? = null) {
        if (isLoggingEnabled) {
            val message = "[${method}] ${url}"
            d(message, tag ?: "Network")
            response?.let { d("Response: $it", tag ?: "Network") }
        }
    }

    /**
     * 记录性能监控日志
     * @param operation 操作名称
     * @param timeMs 执行时间（毫秒）
     * @param tag 可选的自定义TAG后缀
     */
    fun performance(operation: String, timeMs: Long, tag: String? = null) {
        if (isLoggingEnabled) {
            i("Performance: $operation took ${timeMs}ms", tag ?: "Performance")
        }
    }

    /**
     * 记录JSON数据
     * @param jsonString JSON字符串
     * @param tag 可选的自定义TAG后缀
     */
    fun json(jsonString: String, tag: String? = null) {
        if (isLoggingEnabled) {
            try {
                // 简单的JSON格式化
                val formatted = jsonString
                    .replace(",", ",\n")
                    .replace("{", "{\n")
                    .replace("}", "\n}")
                d("JSON: \n$formatted", tag)
            } catch (e: Exception) {
                d("JSON (raw): $jsonString", tag)
            }
        }
    }

    // ==================== 性能测试方法 ====================

    /**
     * 测试某个方法的执行时间
     * @param operation 操作名称
     * @param tag 可选的自定义TAG后缀
     * @param block 要测试的代码块
     * @return 方法的返回值
     */
    inline fun <T> measureTime(operation: String, tag: String? = null, block: () -> T): T {
        val startTime = System.currentTimeMillis()
        val result = block()
        val endTime = System.currentTimeMillis()
        performance(operation, endTime - startTime, tag)
        return result
    }
}
