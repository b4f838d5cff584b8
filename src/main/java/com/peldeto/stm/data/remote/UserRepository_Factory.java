/*
 * Builds UserRepository objects through Dagger's Factory interface. create stores an ApiService
 * provider and a GlobalStateManager provider. Every get call takes one value from each and passes
 * them to newInstance, which calls the UserRepository constructor, so each get yields its own
 * repository.
 */
package com.peldeto.stm.data.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.galnolio.core.manager.GlobalStateManager;

public final class UserRepository_Factory implements Factory<UserRepository> {
   private final Provider<GlobalStateManager> globalStateProvider;

   private final Provider<ApiService> serviceProvider;

   private UserRepository_Factory(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      this.serviceProvider = serviceProvider;
      this.globalStateProvider = globalStateProvider;
   }

   public static UserRepository_Factory create(Provider<ApiService> serviceProvider, Provider<GlobalStateManager> globalStateProvider) {
      return new UserRepository_Factory(serviceProvider, globalStateProvider);
   }

   public static UserRepository newInstance(ApiService service, GlobalStateManager manager) {
      return new UserRepository(service, manager);
   }

   @Override
   public UserRepository get() {
      // Both providers are queried anew on each call, the service before the state manager.
      return newInstance((ApiService)this.serviceProvider.get(), (GlobalStateManager)this.globalStateProvider.get());
   }
}
