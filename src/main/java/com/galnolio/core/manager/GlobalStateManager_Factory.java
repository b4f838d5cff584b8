/*
 * Dagger factory that builds a GlobalStateManager from a DataStore provider. create wraps the
 * provider, and each get call pulls a DataStore from it and passes it to newInstance, so every get
 * returns a new GlobalStateManager.
 */
package com.galnolio.core.manager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.datastore.DataStore;

public final class GlobalStateManager_Factory implements Factory<GlobalStateManager> {
    public final Provider<DataStore> dataStoreProvider;

    public GlobalStateManager_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static GlobalStateManager_Factory create(Provider<DataStore> dataStoreProvider) {
        return new GlobalStateManager_Factory(dataStoreProvider);
    }

    /**
     * Constructs directly from a DataStore already in hand, with no provider involved.
     */
    public static GlobalStateManager newInstance(DataStore dataStore) {
        return new GlobalStateManager(dataStore);
    }

    @Override
    public GlobalStateManager get() {
        return newInstance((DataStore) this.dataStoreProvider.get());
    }
}
