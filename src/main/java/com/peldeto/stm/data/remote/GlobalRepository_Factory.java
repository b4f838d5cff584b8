/*
 * Builds GlobalRepository objects through Dagger's Factory interface. create captures an
 * ApiService provider and a GlobalStateManager provider. Each get call asks both providers for a
 * value and hands them to newInstance, which invokes the GlobalRepository constructor, so every
 * get produces a new repository.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class GlobalRepository_Factory implements Factory<GlobalRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   /**
    * The constructor is private, so create is the only way to obtain this factory.
    */
   private GlobalRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static GlobalRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new GlobalRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static GlobalRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new GlobalRepository(service, manager);
   }

   @Override
   public GlobalRepository get() {
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
