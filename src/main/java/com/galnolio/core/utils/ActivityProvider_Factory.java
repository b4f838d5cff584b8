/*
 * Dagger factory for ActivityProvider. create wraps an Application provider, and each get() pulls
 * an Application from it and builds a new ActivityProvider through newInstance, which callers that
 * already hold an Application can also call directly.
 */
package com.galnolio.core.utils;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.app.Application;

public final class ActivityProvider_Factory implements Factory<ActivityProvider> {
  private final Provider<Application> applicationProvider;

  private ActivityProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityProvider get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static ActivityProvider_Factory create(Provider<Application> applicationProvider) {
    return new ActivityProvider_Factory(applicationProvider);
  }

  public static ActivityProvider newInstance(Application application) {
    return new ActivityProvider(application);
  }
}
