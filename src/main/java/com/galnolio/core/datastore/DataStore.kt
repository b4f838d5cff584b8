/*
 * Bundles a key-value store, a list cache and an object cache behind one holder; create builds all
 * three from one Moshi instance and the shared database from DatabaseProvider, so all three stores
 * serialize JSON with the same adapters.
 */
package com.galnolio.core.datastore

import android.content.Context
import com.galnolio.core.datastore.db.DatabaseProvider
import com.galnolio.core.datastore.db.ListCacheStore
import com.galnolio.core.datastore.db.ObjectCacheStore
import com.galnolio.core.datastore.storage.KeyValueStorage
import com.galnolio.core.datastore.storage.MmkvKeyValueStorage
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class DataStore(
    val keyValue: KeyValueStorage,
    val listCache: ListCacheStore,
    val objectCache: ObjectCacheStore
) {
    companion object {
        @JvmStatic
        fun create(context: Context, moshi: Moshi? = null): DataStore {
            // When no Moshi is passed, a default is built with KotlinJsonAdapterFactory so
            // reflection-based adapters can handle Kotlin classes.
            val m = moshi ?: Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            val db = DatabaseProvider.get(context)
            val list = ListCacheStore(db.cacheDao(), m)
            val obj = ObjectCacheStore(db.cacheDao(), m)
            val kv = MmkvKeyValueStorage.create(context, m)
            return DataStore(kv, list, obj)
        }
    }
}
