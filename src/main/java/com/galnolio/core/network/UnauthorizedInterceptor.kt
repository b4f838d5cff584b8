/*
 * Returns every response unchanged, but first calls the optional handler with the status code when
 * the code is 401 or 403, or the body contains FORBIDDEN.
 */
package com.galnolio.core.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * 未授权拦截器
 * 拦截 401 / 403 / FORBIDDEN 响应，触发未授权回调
 */
class UnauthorizedInterceptor(
    private val unauthorizedHandler: ((Int) -> Unit)?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = (chain as RealInterceptorChain).proceed(chain.request())
        val code = response.code
        val body = try {
            // peekBody copies the body without consuming it, so later readers still get it; a
            // failed read counts as an empty body.
            response.peekBody(Long.MAX_VALUE).string()
        } catch (_: Exception) {
            ""
        }

        val isUnauthorized = code == 401 || code == 403 || body.contains("FORBIDDEN")

        if (isUnauthorized) {
            try {
                unauthorizedHandler?.invoke(code)
            } catch (_: Throwable) {
                // ignore handler errors
            }
        }

        return response
    }
}
