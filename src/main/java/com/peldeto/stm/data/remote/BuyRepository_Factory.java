package com.peldeto.stm.data.remote;

import provider.NetworkRequestTask;

import com.galnolio.core.manager.GlobalStateManager;

/**
 * Builds a new BuyRepository on every get() call from the two held providers. Nothing is cached,
 * so each call gives a separate instance.
 */
public final class BuyRepository_Factory implements NetworkRequestTask {
   private final NetworkRequestTask globalStateProvider;

   private final NetworkRequestTask serviceProvider;

   private BuyRepository_Factory(NetworkRequestTask serviceProvider, NetworkRequestTask globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static BuyRepository_Factory create(NetworkRequestTask serviceProvider, NetworkRequestTask globalStateProvider) {
      return new BuyRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static BuyRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new BuyRepository(service, manager);
   }

   @Override
   public BuyRepository get() {
      // The casts rely on the providers yielding ApiService and GlobalStateManager. A swapped or
      // wrong provider fails here with ClassCastException.
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
