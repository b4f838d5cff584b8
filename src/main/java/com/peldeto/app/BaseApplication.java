package com.peldeto.app;

import android.app.Application;

import assets.HeroAssetRegistry;

import com.galnolio.core.manager.GlobalStateManager;
import com.galnolio.core.utils.ActivityProvider;

/**
 * Application 基类：首次 onCreate 时从应用组件注入依赖。
 */
public abstract class BaseApplication extends Application implements E6.b_2 {

  /**
   * Keeps injection to once, even if onCreate runs again.
   */
  public boolean injected = false;

  public final C6.g_2 componentManager = new C6.g_2(new AppComponentSupplier(this, 0));

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate(), so the fields are set before the rest of
        // startup runs.
        if (!injected) {
          injected = true;
          AppMarker appComponentStarter = (AppMarker) componentManager.a();
          // This assumes the Application is a ConsignmentApp; any other subclass throws
          // ClassCastException here.
          ConsignmentApp app = (ConsignmentApp) this;
          AppComponent appComponent = (AppComponent) appComponentStarter;
          app.globalStateManager = (GlobalStateManager) appComponent.globalStateManagerProvider.get();
          app.activityProvider = (ActivityProvider) appComponent.activityProvider.get();
          app.heroAssetRegistry = (HeroAssetRegistry) appComponent.loggerProvider.get();
        }
        super.onCreate();
    }
}
