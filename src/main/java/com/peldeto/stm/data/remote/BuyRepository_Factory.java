/*
 * Builds BuyRepository objects through Dagger's Factory interface. create stores an ApiService
 * provider and a GlobalStateManager provider. Each get call takes one value from each provider and
 * passes them to newInstance, which calls the BuyRepository constructor, so every get returns a
 * newly built repository.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class BuyRepository_Factory implements Factory<BuyRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   private BuyRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static BuyRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new BuyRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static BuyRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new BuyRepository(service, manager);
   }

   @Override
   public BuyRepository get() {
      // The service provider is queried before the state provider, because Java evaluates
      // arguments left to right.
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
