/*
 * Builds JewelryRepository objects through Dagger's Factory interface. create stores providers for
 * ApiService and GlobalStateManager. Each get call takes one value from each provider and passes
 * them to newInstance, which calls the JewelryRepository constructor, so each get returns a
 * freshly constructed repository.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class JewelryRepository_Factory implements Factory<JewelryRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   private JewelryRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static JewelryRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new JewelryRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static JewelryRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new JewelryRepository(service, manager);
   }

   @Override
   public JewelryRepository get() {
      // No instance is kept between calls; both providers are asked again on each get, service
      // first.
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
