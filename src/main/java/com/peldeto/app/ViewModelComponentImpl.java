/*
 * View-model component that maps eleven view model class names to ViewModelSwitch providers, each
 * fixed to one case id from 0 to 10. Callers look up the provider for a class and call get() on
 * it. The switches are not wrapped in DoubleCheck, so every get() builds a new view model and any
 * new repositories it needs. The assisted map is always empty, so no view model here takes
 * assisted arguments.
 */
package com.peldeto.app;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  /**
   * Source of the shared singletons; every switch below receives this component as well as this
   * instance.
   */
  public final AppComponent component;

  public final ViewModelSwitch buyViewModelProvider;

  public final ViewModelSwitch cdkeyViewModelProvider;

  public final ViewModelSwitch globalViewModelProvider;

  public final ViewModelSwitch homeViewModelProvider;

  public final ViewModelSwitch loginViewModelProvider;

  public final ViewModelSwitch orderViewModelProvider;

  public final ViewModelSwitch personViewModelProvider;

  public final ViewModelSwitch splashViewModelProvider;

  public final ViewModelSwitch storeViewModelProvider;

  public final ViewModelSwitch walletViewModelProvider;

  public final ViewModelSwitch rechargeHistoryViewModelProvider;

  public ViewModelComponentImpl(AppComponent component, ViewModelComponent viewModelComponentImplParam) {
    this.component = component;

    // Each id must match both the ViewModelSwitch case and the key this provider is stored under
    // in getHiltViewModelMap; for example, homeViewModelProvider uses 3, the case that builds
    // HomeViewModel.
    buyViewModelProvider = new ViewModelSwitch(component, this, 0);
    cdkeyViewModelProvider = new ViewModelSwitch(component, this, 1);
    globalViewModelProvider = new ViewModelSwitch(component, this, 2);
    homeViewModelProvider = new ViewModelSwitch(component, this, 3);
    loginViewModelProvider = new ViewModelSwitch(component, this, 4);
    orderViewModelProvider = new ViewModelSwitch(component, this, 5);
    personViewModelProvider = new ViewModelSwitch(component, this, 6);
    splashViewModelProvider = new ViewModelSwitch(component, this, 7);
    storeViewModelProvider = new ViewModelSwitch(component, this, 8);
    walletViewModelProvider = new ViewModelSwitch(component, this, 9);
    rechargeHistoryViewModelProvider = new ViewModelSwitch(component, this, 10);
  }

  /** The view model providers by class name, in the order of ViewModelMapFactory's keys. */
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // Eleven entries are expected, and a new map is built on every call.
    MapBuilder<String, Provider<ViewModel>> builder = MapBuilder.newMapBuilder(11);
    builder.put("com.peldeto.stm.viewmodel.buy.BuyViewModel", (Provider) buyViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel", (Provider) cdkeyViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.global.GlobalViewModel", (Provider) globalViewModelProvider);
    // Example: a lookup for HomeViewModel returns homeViewModelProvider, whose get() runs case 3
    // and returns a new HomeViewModel with its own JewelryRepository.
    builder.put("com.peldeto.stm.viewmodel.home.HomeViewModel", (Provider) homeViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.login.LoginViewModel", (Provider) loginViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.order.OrderViewModel", (Provider) orderViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.person.PersonViewModel", (Provider) personViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.splash.SplashViewModel", (Provider) splashViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.store.StoreViewModel", (Provider) storeViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.wallet.WalletViewModel", (Provider) walletViewModelProvider);
    builder.put("com.peldeto.stm.viewmodel.wallet.RechargeHistoryViewModel", (Provider) rechargeHistoryViewModelProvider);
    // LazyClassKeyMap lets callers look up by Class while the map holds class names, so the view
    // model classes need not be loaded to build it.
    return LazyClassKeyMap.of(builder.build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  /** Builds a view-model component over the given app and activity-retained components. */
  public static final class Builder implements ViewModelComponentBuilder {
    /**
     * Both components pass unchanged into each ViewModelComponentImpl that build() creates.
     */
    public final AppComponent component;
    public final ViewModelComponent viewModelComponent;

    public Builder(AppComponent component, ViewModelComponent viewModelComponent) {
      this.component = component;
      this.viewModelComponent = viewModelComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle is dropped; no view model built by ViewModelSwitch takes one.
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // The lifecycle is dropped in the same way.
      return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
      // Each build() returns a new component with its own eleven switches.
      return new ViewModelComponentImpl(component, viewModelComponent);
    }
  }
}
