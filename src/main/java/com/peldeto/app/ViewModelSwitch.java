/*
 * Dagger provider that builds one kind of view model per instance, chosen by id. Each get() takes
 * shared singletons, such as GlobalStateManager, DataStore, UserRepository, ApiService and the
 * application context, from AppComponent's DoubleCheck providers. It constructs a new repository
 * wherever the view model needs one, so repositories built with new here are never shared between
 * view models, while those that come from providers are.
 */
package com.peldeto.app;

import android.content.Context;

import com.galnolio.core.datastore.DataStore;
import com.galnolio.core.manager.GlobalStateManager;
import com.peldeto.stm.data.remote.ApiService;
import com.peldeto.stm.data.remote.BuyRepository;
import com.peldeto.stm.data.remote.CDKeyRepository;
import com.peldeto.stm.data.remote.GlobalRepository;
import com.peldeto.stm.data.remote.JewelryRepository;
import com.peldeto.stm.data.remote.StoreRepository;
import com.peldeto.stm.data.remote.UserRepository;
import com.peldeto.stm.data.remote.WalletRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/**
 * One instance per view model. id selects the case and must be 0 to 10, in the same order as the
 * keys in ViewModelMapFactory.
 */
public final class ViewModelSwitch implements dagger.internal.Provider {
  /**
   * This is the same AppComponent that viewModelComponent holds, since ViewModelComponentImpl
   * passes its own component to every switch, so reads through either path reach one set of
   * providers.
   */
  public final AppComponent component;

  public final ViewModelComponentImpl viewModelComponent;

  /**
   * Fixed at construction, so every get() on this instance takes the same case.
   */
  public final int id;

  public ViewModelSwitch(AppComponent component, ViewModelComponentImpl viewModelComponent, int id) {
    this.component = component;
    this.viewModelComponent = viewModelComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Trace: the provider stored under OrderViewModel has id 5, so get() lands in case 5 and
    // returns a new OrderViewModel on each call.
    switch (id) {
      case 0: // com.peldeto.stm.viewmodel.buy.i
      // GlobalStateManager is fetched twice, once for the view model and once for the repository;
      // the DoubleCheck provider returns the same object both times.
      return new com.peldeto.stm.viewmodel.buy.BuyViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new BuyRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (DataStore) component.dataStoreProvider.get());

      // Same shape as case 0, with a new CDKeyRepository.
      case 1: // com.peldeto.stm.viewmodel.cdkey.b
      return new com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new CDKeyRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (DataStore) component.dataStoreProvider.get());

      case 2: // com.peldeto.stm.viewmodel.global.c
      return new com.peldeto.stm.viewmodel.global.GlobalViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new GlobalRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (DataStore) component.dataStoreProvider.get());

      // Cases 3 and 5 both use JewelryRepository, but each get() creates its own, so a
      // HomeViewModel and an OrderViewModel never share one.
      case 3: // com.peldeto.stm.viewmodel.home.h
      return new com.peldeto.stm.viewmodel.home.HomeViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new JewelryRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (DataStore) component.dataStoreProvider.get());

      // UserRepository comes from a DoubleCheck provider, so, unlike the repositories built with
      // new, it is one instance shared by every view model that takes it.
      case 4: // com.peldeto.stm.viewmodel.login.d
      return new com.peldeto.stm.viewmodel.login.LoginViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            (UserRepository) component.userRepositoryProvider.get(), 
            (DataStore) component.dataStoreProvider.get());

      case 5: // com.peldeto.stm.viewmodel.order.b
      return new com.peldeto.stm.viewmodel.order.OrderViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new JewelryRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (DataStore) component.dataStoreProvider.get());

      // Cases 6 to 10 take no DataStore.
      case 6: // com.peldeto.stm.viewmodel.person.h
      return new com.peldeto.stm.viewmodel.person.PersonViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            (UserRepository) component.userRepositoryProvider.get());

      case 7: // com.peldeto.stm.viewmodel.splash.c
      // The only case that needs a Context; it comes from the application context module the app
      // component was built with.
      return new com.peldeto.stm.viewmodel.splash.SplashViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.module), 
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            (UserRepository) component.userRepositoryProvider.get());

      // Takes both a new StoreRepository and the shared UserRepository.
      case 8: // com.peldeto.stm.viewmodel.store.e
      return new com.peldeto.stm.viewmodel.store.StoreViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new StoreRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (UserRepository) component.userRepositoryProvider.get());

      // WalletViewModel gets a new WalletRepository plus the shared UserRepository.
      case 9: // com.peldeto.stm.viewmodel.wallet.c
      return new com.peldeto.stm.viewmodel.wallet.WalletViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(), 
            new WalletRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()), 
            (UserRepository) component.userRepositoryProvider.get());

      // Case 9 and this case each get their own WalletRepository on every get().
      case 10: // com.peldeto.stm.viewmodel.wallet.RechargeHistoryViewModel
      return new com.peldeto.stm.viewmodel.wallet.RechargeHistoryViewModel(
            (GlobalStateManager) component.globalStateManagerProvider.get(),
            new WalletRepository(
                  (ApiService) viewModelComponent.component.apiServiceProvider.get(),
                  (GlobalStateManager) viewModelComponent.component.globalStateManagerProvider.get()));

      // Any id outside 0 to 10 throws, and the error carries the id.
      default: throw new AssertionError(id);
    }
  }
}
