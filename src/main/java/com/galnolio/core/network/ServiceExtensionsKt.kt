/*
 * Creates a Retrofit service from a reified type, with no Class argument.
 */
@file:JvmName("ServiceExtensionsKt")

package com.galnolio.core.network

import retrofit2.Retrofit

inline fun <reified T> Retrofit.createService(): T = create(T::class.java)
