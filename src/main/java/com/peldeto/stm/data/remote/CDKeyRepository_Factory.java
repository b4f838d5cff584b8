/*
 * Builds CDKeyRepository objects through Dagger's Factory interface. create keeps an ApiService
 * provider and a GlobalStateManager provider. Every get call pulls one value from each and gives
 * them to newInstance, which runs the CDKeyRepository constructor, so each call yields a separate
 * repository object.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class CDKeyRepository_Factory implements Factory<CDKeyRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   private CDKeyRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static CDKeyRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new CDKeyRepository_Factory(serviceProvider, globalStateProvider);
   }

   /**
    * Can be called without a factory instance when both dependencies are already at hand, and it
    * adds no null checks of its own.
    */
   public static CDKeyRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new CDKeyRepository(service, manager);
   }

   @Override
   public CDKeyRepository get() {
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
