package com.galnolio.core.utils;

import F6.c_2;

import android.app.Application;

/**
 * Each get() builds a new ActivityProvider; the wrapped provider must return an Application, or
 * the cast throws ClassCastException.
 */
public final class ActivityProvider_Factory implements c_2 {
  private final c_2 applicationProvider;

  private ActivityProvider_Factory(c_2 applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityProvider get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static ActivityProvider_Factory create(c_2 applicationProvider) {
    return new ActivityProvider_Factory(applicationProvider);
  }

  public static ActivityProvider newInstance(Application application) {
    return new ActivityProvider(application);
  }
}
