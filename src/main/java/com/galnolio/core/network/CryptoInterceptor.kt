/*
 * Passes each request down the chain untouched and returns the downstream response unchanged.
 */
package com.galnolio.core.network

import okhttp3.Interceptor
import okhttp3.Response

class CryptoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return response
    }
}
