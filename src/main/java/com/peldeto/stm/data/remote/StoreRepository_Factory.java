/*
 * Builds StoreRepository objects through Dagger's Factory interface. create keeps an ApiService
 * provider and a GlobalStateManager provider. Each get call reads both providers and hands the
 * values to newInstance, which calls the StoreRepository constructor, so every get returns a new
 * repository.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class StoreRepository_Factory implements Factory<StoreRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   private StoreRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static StoreRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new StoreRepository_Factory(serviceProvider, globalStateProvider);
   }

   /**
    * Usable directly when both dependencies are already available, skipping the providers
    * entirely.
    */
   public static StoreRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new StoreRepository(service, manager);
   }

   @Override
   public StoreRepository get() {
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
