package com.peldeto.stm.data.remote;

import provider.NetworkRequestTask;

import com.galnolio.core.manager.GlobalStateManager;

/**
 * Builds a new CDKeyRepository on every get() call from the two held providers. Nothing is cached,
 * so callers never share an instance through this class.
 */
public final class CDKeyRepository_Factory implements NetworkRequestTask {
   private final NetworkRequestTask globalStateProvider;

   private final NetworkRequestTask serviceProvider;

   private CDKeyRepository_Factory(NetworkRequestTask serviceProvider, NetworkRequestTask globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   /**
    * The argument order is service, then global state. get() casts them in that order, so a swap
    * only fails when get() runs.
    */
   public static CDKeyRepository_Factory create(NetworkRequestTask serviceProvider, NetworkRequestTask globalStateProvider) {
      return new CDKeyRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static CDKeyRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new CDKeyRepository(service, manager);
   }

   @Override
   public CDKeyRepository get() {
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
