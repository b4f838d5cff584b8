/*
 * Serves as a single provider type whose id picks which app-wide object to build on each get()
 * call. Every branch takes its inputs from other providers held by module, so the objects form a
 * chain. The key-value storage needs Moshi, and the list and object caches need the database's
 * cache DAO and Moshi. The data store combines those three, and the global state manager wraps the
 * data store. The network service needs the global state manager, the activity provider and the
 * dynamic header provider, and the user repository needs the API service and the global state
 * manager.
 */
package com.peldeto.app

import android.app.Application
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.datastore.db.AppDatabase
import com.galnolio.core.datastore.db.DatabaseProvider
import com.galnolio.core.datastore.db.ListCacheStore
import com.galnolio.core.datastore.db.ObjectCacheStore
import com.galnolio.core.datastore.storage.KeyValueStorage
import com.galnolio.core.datastore.storage.MmkvKeyValueStorage
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.utils.ActivityProvider
import com.peldeto.stm.data.remote.ApiService
import com.peldeto.stm.data.remote.DynamicHeaderProvider
import com.peldeto.stm.data.remote.NetworkServiceFactory
import com.peldeto.stm.data.remote.UserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions
import dagger.internal.Provider
import hero.HeroAssetRegistry
import tasks.UiThreadTask

/** System property naming the backend's base URL; the fixed address below is only its default. */
const val BASE_URL_SETTING = "app.baseUrl"

/** Builds the dependency selected by [id] from the providers held by [module]. */
class DependencyFactory(@JvmField val module: AppComponent, @JvmField val id: Int) : Provider<Any> {

    /**
     * Each call builds its result at that moment. Every value taken from module is cast to the
     * type expected, so a provider that yields a different type fails here with a
     * ClassCastException.
     */
    override fun get(): Any {
        val result: Any
        when (id) {
            0 -> {
                result = GlobalStateManager(module.dataStoreProvider.get() as DataStore)
            }
            1 -> {
                result = DataStore(module.keyValueStorageProvider.get() as KeyValueStorage, module.listCacheStoreProvider.get() as ListCacheStore, module.objectCacheStoreProvider.get() as ObjectCacheStore)
            }
            2 -> {
                val instance =
                    MmkvKeyValueStorage.create(ApplicationContextModule_ProvideContextFactory.provideContext(module.module), module.moshiProvider.get() as Moshi)
                // Throws if the storage factory returned null, so users of this provider never
                // receive null; branches 5 and 9 check their results the same way.
                Preconditions.checkNotNullFromProvides(instance)
                result = instance
            }
            3 -> {
                // Each call creates a separate Moshi, and the reflective Kotlin adapter factory
                // lets it convert Kotlin classes without generated adapters.
                result = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            }
            4 -> {
                result = ListCacheStore((module.appDatabaseProvider.get() as AppDatabase).cacheDao(), module.moshiProvider.get() as Moshi)
            }
            5 -> {
                val instance = DatabaseProvider.get(ApplicationContextModule_ProvideContextFactory.provideContext(module.module))
                Preconditions.checkNotNullFromProvides(instance)
                result = instance
            }
            6 -> {
                result = ObjectCacheStore((module.appDatabaseProvider.get() as AppDatabase).cacheDao(), module.moshiProvider.get() as Moshi)
            }
            7 -> {
                // Fails with a ClassCastException if the context supplied by the application
                // module is not the Application itself.
                result = ActivityProvider(ApplicationContextModule_ProvideContextFactory.provideContext(module.module) as Application)
            }
            8 -> {
                result = HeroAssetRegistry(ApplicationContextModule_ProvideContextFactory.provideContext(module.module))
            }
            9 -> {
                // Both collaborators are resolved now and captured by the callback below, so later
                // callbacks use these same instances instead of asking the providers again.
                // System.getProperty with a default never returns null, so the non-null assertion
                // on the base URL cannot throw.
                val globalStateManager = module.globalStateManagerProvider.get() as GlobalStateManager
                val activityProvider = module.activityProvider.get() as ActivityProvider
                // 401: logout runs even when no activity is current; then only the UI task is skipped.
                val instance = NetworkServiceFactory.create(System.getProperty(BASE_URL_SETTING, "http://203.0.113.10:15962/")!!, false, module.dynamicHeaderProvider.get() as DynamicHeaderProvider) { _ ->
                    globalStateManager.forceLogout()
                    activityProvider.getCurrentActivity()?.runOnUiThread(UiThreadTask(2))
                }
                Preconditions.checkNotNullFromProvides(instance)
                result = instance
            }
            10 -> {
                result = DynamicHeaderProvider(ApplicationContextModule_ProvideContextFactory.provideContext(module.module), module.globalStateManagerProvider.get() as GlobalStateManager)
            }
            11 -> {
                result = UserRepository(module.apiServiceProvider.get() as ApiService, module.globalStateManagerProvider.get() as GlobalStateManager)
            }
            else -> {
                // Any id outside 0 to 11 is a wiring error, and the id becomes the error's
                // message.
                throw AssertionError(id)
            }
        }
        return result
    }

}
