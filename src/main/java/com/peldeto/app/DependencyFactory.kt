package com.peldeto.app

import android.app.Application
import checks.ProvisionChecks
import com.galnolio.core.datastore.DataStore
import com.galnolio.core.datastore.db.AppDatabase
import com.galnolio.core.datastore.db.DatabaseProvider
import com.galnolio.core.datastore.db.ListCacheStore
import com.galnolio.core.datastore.db.ObjectCacheStore
import com.galnolio.core.datastore.storage.KeyValueStorage
import com.galnolio.core.datastore.storage.MmkvKeyValueStorage
import com.galnolio.core.manager.GlobalStateManager
import com.galnolio.core.navigation.CompositeLambda
import com.galnolio.core.utils.ActivityProvider
import com.peldeto.stm.data.remote.ApiService
import com.peldeto.stm.data.remote.DynamicHeaderProvider
import com.peldeto.stm.data.remote.NetworkServiceFactory
import com.peldeto.stm.data.remote.UserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import holder.ContextHolder
import inject.InstanceProvider

/** Builds the dependency selected by [id] from the providers held by [module]. */
class DependencyFactory(@JvmField val module: AppComponent, @JvmField val id: Int) : InstanceProvider {

    override fun get(): Any {
        val result: Any
        when (id) {
            0 -> {
                result = GlobalStateManager(module.dataStoreProvider.get() as DataStore)
            }
            1 -> {
                result = DataStore(module.buyRepositoryProvider.get() as KeyValueStorage, module.cdkeyRepositoryProvider.get() as ListCacheStore, module.storeRepositoryProvider.get() as ObjectCacheStore)
            }
            2 -> {
                val instance =
                    MmkvKeyValueStorage.create(module.module.c, module.loggerProvider.get() as Moshi)
                ProvisionChecks.checkProvided(instance)
                result = instance
            }
            3 -> {
                result = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            }
            4 -> {
                result = ListCacheStore((module.globalRepositoryProvider.get() as AppDatabase).cacheDao(), module.loggerProvider.get() as Moshi)
            }
            5 -> {
                val instance = DatabaseProvider.get(module.module.c)
                ProvisionChecks.checkProvided(instance)
                result = instance
            }
            6 -> {
                result = ObjectCacheStore((module.globalRepositoryProvider.get() as AppDatabase).cacheDao(), module.loggerProvider.get() as Moshi)
            }
            7 -> {
                result = ActivityProvider(module.module.c as Application)
            }
            8 -> {
                result = ContextHolder(module.module.c)
            }
            9 -> {
                val instance = NetworkServiceFactory.create("http://203.0.113.10:15962/", false, module.dynamicHeaderProvider.get() as DynamicHeaderProvider, CompositeLambda(17, module.globalStateManagerProvider.get() as GlobalStateManager, module.activityProvider.get() as ActivityProvider))
                ProvisionChecks.checkProvided(instance)
                result = instance
            }
            10 -> {
                result = DynamicHeaderProvider(module.module.c, module.globalStateManagerProvider.get() as GlobalStateManager)
            }
            11 -> {
                result = UserRepository(module.apiServiceProvider.get() as ApiService, module.globalStateManagerProvider.get() as GlobalStateManager)
            }
            else -> {
                throw AssertionError(id)
            }
        }
        return result
    }

}
