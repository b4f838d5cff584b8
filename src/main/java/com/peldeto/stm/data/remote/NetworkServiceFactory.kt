package com.peldeto.stm.data.remote

import com.galnolio.core.network.CryptoInterceptor
import com.galnolio.core.network.HttpConfig
import com.galnolio.core.network.NetworkFactory

object NetworkServiceFactory {

    fun create(
        baseUrl: String,
        isRelease: Boolean,
        headerProvider: DynamicHeaderProvider,
        tokenRefresher: (suspend () -> String?)?,
    ): ApiService {
        val config = HttpConfig(
            baseUrl = baseUrl,
            enableLogging = isRelease,
            headerInterceptors = { headerProvider.headers },
            responseInterceptors = arrayListOf(CryptoInterceptor()),
            tokenRefresher = tokenRefresher,
        )
        // Each call builds a new Retrofit instance.
        return NetworkFactory.createRetrofit(config).create(ApiService::class.java)
    }
}
