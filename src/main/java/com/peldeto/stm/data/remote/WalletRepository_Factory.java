/*
 * Builds WalletRepository objects through Dagger's Factory interface. create captures providers
 * for ApiService and GlobalStateManager. Each get call pulls a value from each provider and gives
 * them to newInstance, which invokes the WalletRepository constructor, so repeated get calls
 * return separate repositories.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class WalletRepository_Factory implements Factory<WalletRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   /**
    * The constructor is private; create is the only entry point for building this factory.
    */
   private WalletRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static WalletRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new WalletRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static WalletRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new WalletRepository(service, manager);
   }

   @Override
   public WalletRepository get() {
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
