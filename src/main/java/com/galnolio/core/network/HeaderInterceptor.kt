/*
 * Rebuilds each request with headers from headerProvider, read anew every time; pairs with a blank
 * key or value are skipped.
 */
package com.galnolio.core.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 动态 Header 注入拦截器
 * 每次发起请求时调用 headerProvider 取最新值。
 */
class HeaderInterceptor(
    private val headerProvider: () -> Map<String, String>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        try {
            headerProvider().forEach { (key, value) ->
                if (key.isNotBlank() && value.isNotBlank()) {
                    builder.addHeader(key, value)
                }
            }
        } catch (_: Throwable) {
            // 防止 headerProvider 抛出异常导致整个请求失败
        }
        // A throwing provider never blocks the request: it proceeds with any headers added before
        // the throw.
        return chain.proceed(builder.build())
    }
}
