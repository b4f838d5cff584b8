/*
 * Builds the Moshi, OkHttpClient and Retrofit objects from an HttpConfig, and createRetrofit joins
 * them. When createRetrofit gets no client or Moshi, it builds them from the config and a plain
 * Moshi. Callers that need custom JSON adapters must pass a Moshi made by createMoshi.
 */
package com.galnolio.core.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object NetworkFactory {

    /**
     * The reflective Kotlin factory is registered after moshiConfig runs, so Moshi consults
     * factories added there ahead of it.
     */
    fun createMoshi(moshiConfig: ((Moshi.Builder) -> Unit)? = null): Moshi {
        val builder = Moshi.Builder()
        moshiConfig?.invoke(builder)
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }

    fun createOkHttpClient(config: HttpConfig): OkHttpClient {
        // Application interceptors run in the order added: headers, then the unauthorized check,
        // then custom ones, then logging. So the logger sees the request as changed by those
        // before it.
        val builder = OkHttpClient.Builder()

        // Timeouts
        builder.connectTimeout(config.connectTimeoutSec, TimeUnit.SECONDS)
        // OkHttp treats 0 as no timeout and throws on negative values.
        builder.readTimeout(config.readTimeoutSec, TimeUnit.SECONDS)
        builder.writeTimeout(config.writeTimeoutSec, TimeUnit.SECONDS)

        // Retry on connection failure
        builder.retryOnConnectionFailure(true)

        // Headers interceptor
        config.headerProvider?.let { provider ->
            builder.addInterceptor(HeaderInterceptor(provider))
        }

        // Unauthorized response interceptor
        builder.addInterceptor(UnauthorizedInterceptor(config.unauthorizedHandler))

        // Custom interceptors
        for (interceptor in config.interceptors) {
            builder.addInterceptor(interceptor)
        }

        // Network interceptors
        for (interceptor in config.networkInterceptors) {
            // Network interceptors run after every application interceptor, once per actual
            // network call, such as each redirect.
            builder.addNetworkInterceptor(interceptor)
        }

        // Debug logging (added last)
        if (config.isDebug) {
            val logging = HttpLoggingInterceptor()
            // BODY logs the headers and full bodies of both requests and responses.
            logging.level = HttpLoggingInterceptor.Level.BODY
            builder.addInterceptor(logging)
        }

        return builder.build()
    }

    fun createRetrofit(
        config: HttpConfig,
        okHttpClient: OkHttpClient = createOkHttpClient(config),
        moshi: Moshi = createMoshi()
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
