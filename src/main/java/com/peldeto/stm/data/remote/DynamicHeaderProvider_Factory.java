package com.peldeto.stm.data.remote;

import provider.NetworkRequestTask;

import android.content.Context;

import com.galnolio.core.manager.GlobalStateManager;

/**
 * Builds a new DynamicHeaderProvider on each get() call from a context provider and a global state
 * provider. No instance is kept between calls.
 */
public final class DynamicHeaderProvider_Factory implements NetworkRequestTask {
   private final NetworkRequestTask contextProvider;

   private final NetworkRequestTask globalStateManagerProvider;

   private DynamicHeaderProvider_Factory(NetworkRequestTask contextProvider, NetworkRequestTask globalStateManagerProvider) {
      this.contextProvider = contextProvider;
      this.globalStateManagerProvider = globalStateManagerProvider;
   }

   public static DynamicHeaderProvider_Factory create(NetworkRequestTask contextProvider, NetworkRequestTask globalStateManagerProvider) {
      return new DynamicHeaderProvider_Factory(contextProvider, globalStateManagerProvider);
   }

   public static DynamicHeaderProvider newInstance(Context context, GlobalStateManager manager) {
      return new DynamicHeaderProvider(context, manager);
   }

   @Override
   public DynamicHeaderProvider get() {
      // The context provider must yield an android Context and the other a GlobalStateManager.
      // Anything else throws ClassCastException at this call.
      return newInstance((Context)this.contextProvider.get(), (GlobalStateManager)this.globalStateManagerProvider.get());
   }
}
