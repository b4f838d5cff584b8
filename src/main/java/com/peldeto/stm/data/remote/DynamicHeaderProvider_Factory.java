/*
 * Builds DynamicHeaderProvider objects through Dagger's Factory interface from an Android Context
 * provider and a GlobalStateManager provider held since create. Each get call reads one value from
 * each provider and passes them to newInstance, which calls the DynamicHeaderProvider constructor,
 * so repeated get calls return distinct instances.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;

import com.galnolio.core.manager.GlobalStateManager;

public final class DynamicHeaderProvider_Factory implements Factory<DynamicHeaderProvider> {
   private final Provider<Context> contextProvider;

   private final Provider<GlobalStateManager> globalStateManagerProvider;

   private DynamicHeaderProvider_Factory(Provider<Context> contextProvider, Provider<GlobalStateManager> globalStateManagerProvider) {
      this.contextProvider = contextProvider;
      this.globalStateManagerProvider = globalStateManagerProvider;
   }

   public static DynamicHeaderProvider_Factory create(Provider<Context> contextProvider, Provider<GlobalStateManager> globalStateManagerProvider) {
      return new DynamicHeaderProvider_Factory(contextProvider, globalStateManagerProvider);
   }

   public static DynamicHeaderProvider newInstance(Context context, GlobalStateManager manager) {
      return new DynamicHeaderProvider(context, manager);
   }

   @Override
   public DynamicHeaderProvider get() {
      // The Context is requested before the state manager, following Java's left-to-right argument
      // order, and the result is never cached by this factory.
      return newInstance((Context)this.contextProvider.get(), (GlobalStateManager)this.globalStateManagerProvider.get());
   }
}
