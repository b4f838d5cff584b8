/*
 * Each get() call builds a new AppComponent around an ApplicationContextModule holding the stored
 * BaseApplication, per Hilt's ComponentSupplier contract.
 */
package com.peldeto.app;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/** Creates the application component for the application's component manager. */
public final class AppComponentSupplier implements ComponentSupplier {
  public final BaseApplication application;
  public final int index;

  public AppComponentSupplier(BaseApplication application, int index) {
    this.application = application;
    this.index = index;
  }

  @Override
  public final Object get() {
    return new AppComponent(new ApplicationContextModule(application));
  }
}
