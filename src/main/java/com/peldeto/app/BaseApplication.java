/*
 * Base application that owns the ApplicationComponentManager. On the first onCreate it copies
 * three singletons from the app component into fields of ConsignmentApp, and only then lets the
 * framework's onCreate run.
 */
package com.peldeto.app;

import android.app.Application;

import hero.HeroAssetRegistry;

import com.galnolio.core.manager.GlobalStateManager;
import com.galnolio.core.utils.ActivityProvider;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application 基类：首次 onCreate 时从应用组件注入依赖。
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppComponentSupplier(this, 0));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
          // The flag is set before injecting, so a repeated onCreate on this instance skips the
          // injection.
          injected = true;
          AppMarker appComponentStarter = (AppMarker) componentManager.generatedComponent();
          // These casts require this to be a ConsignmentApp and the component to be an
          // AppComponent.
          ConsignmentApp app = (ConsignmentApp) this;
          AppComponent appComponent = (AppComponent) appComponentStarter;
          // These are DoubleCheck providers, so the fields get the same instances that any other
          // reader of this component gets.
          app.globalState = (GlobalStateManager) appComponent.globalStateManagerProvider.get();
          app.activityProvider = (ActivityProvider) appComponent.activityProvider.get();
          app.heroAssetRegistry = (HeroAssetRegistry) appComponent.heroAssetRegistryProvider.get();
        }
        super.onCreate();
    }
}
