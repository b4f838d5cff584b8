/*
 * Builds ApiService through NetworkFactory's Retrofit, with a CryptoInterceptor, per-request
 * headers and an optional unauthorizedHandler.
 */
package com.peldeto.stm.data.remote

import com.galnolio.core.network.CryptoInterceptor
import com.galnolio.core.network.HttpConfig
import com.galnolio.core.network.NetworkFactory

object NetworkServiceFactory {

    fun create(
        baseUrl: String,
        isDebug: Boolean,
        headerProvider: DynamicHeaderProvider,
        unauthorizedHandler: ((Int) -> Any?)?,
    ): ApiService {
        val config = HttpConfig(
            baseUrl = baseUrl,
            isDebug = isDebug,
            headerProvider = { headerProvider.getHeaders() },
            interceptors = arrayListOf(CryptoInterceptor()),
            unauthorizedHandler = unauthorizedHandler?.let { handler -> { code: Int -> handler(code) } },
        )
        return NetworkFactory.createRetrofit(config).create(ApiService::class.java)
    }
}
