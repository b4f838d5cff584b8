package com.galnolio.core.manager;

import inject.NetworkRequestTask;

import com.galnolio.core.datastore.DataStore;

/**
 * Each get call builds a new GlobalStateManager; this factory caches nothing.
 */
public final class GlobalStateManager_Factory implements NetworkRequestTask {
    public final NetworkRequestTask dataStoreProvider;

    public GlobalStateManager_Factory(NetworkRequestTask dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static GlobalStateManager_Factory create(NetworkRequestTask dataStoreProvider) {
        return new GlobalStateManager_Factory(dataStoreProvider);
    }

    public static GlobalStateManager newInstance(DataStore dataStore) {
        return new GlobalStateManager(dataStore);
    }

    @Override
    public GlobalStateManager get() {
        // Cast fails with ClassCastException if the provider yields anything but a DataStore.
        return newInstance((DataStore) this.dataStoreProvider.get());
    }
}
