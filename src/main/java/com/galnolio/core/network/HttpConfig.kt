/*
 * Holds the settings NetworkFactory reads to build the client: timeouts in seconds, a logging
 * switch, a header source, extra interceptors and an unauthorized-response callback.
 */
package com.galnolio.core.network

import okhttp3.Interceptor

data class HttpConfig(
    val baseUrl: String,
    val connectTimeoutSec: Long = 10,
    val readTimeoutSec: Long = 30,
    val writeTimeoutSec: Long = 30,
    val isDebug: Boolean = false,
    val headerProvider: (() -> Map<String, String>)? = null,
    val interceptors: List<Interceptor> = emptyList(),
    val networkInterceptors: List<Interceptor> = emptyList(),
    val unauthorizedHandler: ((Int) -> Unit)? = null
)
