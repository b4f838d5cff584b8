/*
 * Activity component that holds the app and activity-retained components and feeds Hilt's
 * view-model setup. It reports which classes are injectable view models through a class-keyed map
 * of flags, and supplies a builder for ViewModelComponentImpl. getHiltInternalFactoryFactory joins
 * those two into the internal factory factory. BaseActivity reads the same two pieces to build its
 * default HiltViewModelFactory.
 */
package com.peldeto.app;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

public final class ViewModelMapFactory implements ActivityMarker, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
    /**
     * Other code reads this field directly; for example, ContextAvailableListener gets
     * heroAssetRegistryProvider from it.
     */
    public final AppComponent component;

    public final ViewModelComponent viewModelComponent;

    public ViewModelMapFactory(AppComponent component, ViewModelComponent viewModelComponent) {
        this.component = component;
        this.viewModelComponent = viewModelComponent;
    }

    /** 以类名为键，列出可注入的 ViewModel。 */
    public final Map<Class<?>, Boolean> createViewModelFactory() {
        // The size of 11 is kept in step with the eleven keys below.
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(11);
        Boolean enabled = Boolean.TRUE;
        // Adding a view model means adding a key here, a key and provider in
        // ViewModelComponentImpl, and a case in ViewModelSwitch with the matching id.
        builder.put("com.peldeto.stm.viewmodel.buy.BuyViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.cdkey.CDKeyViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.global.GlobalViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.home.HomeViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.login.LoginViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.order.OrderViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.person.PersonViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.splash.SplashViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.store.StoreViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.wallet.WalletViewModel", enabled);
        builder.put("com.peldeto.stm.viewmodel.wallet.RechargeHistoryViewModel", enabled);
        // The keys are listed in the same order as the case comments in ViewModelSwitch, ids 0 to
        // 10.
        Map<String, Boolean> keys = builder.build();
        // The map is rebuilt on each call, so callers never share an instance.
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // Delegates so that the key list lives in one place, createViewModelFactory.
        return createViewModelFactory();
    }

    /** Each build creates a view-model component over this activity's components. */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Returns a new builder on every call, carrying the same two components.
        return new ViewModelComponentImpl.Builder(component, viewModelComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds new keys and a new builder for the returned factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            getViewModelKeys(), getViewModelComponentBuilder());
    }
}
