package com.peldeto.app;

import android.os.Bundle;

import androidx.compose.foundation.text.input.internal.u_2;
import androidx.lifecycle.o0;

import java.util.Objects;

/**
 * Activity 基类：持有组件管理器并提供 ViewModel 工厂。
 */
public abstract class BaseActivity extends androidx.activity.o_2 implements E6.b_2 {
  /**
   * volatile together with double-checked locking in getComponentManager means only one manager is
   * created, even under concurrent access.
   */
  public volatile C6.b_2 componentManager;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public final Object a() {
    return getComponentManager().a();
  }

  public final C6.b_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new C6.b_2(this);
        }
      }
    }
    return componentManager;
  }

  public BaseActivity() {
    super();
    // Registered in the constructor so the listener is in place before the context becomes
    // available. Any subclass other than MainActivity fails the cast.
    addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 0));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Releases the creation extras stored in onCreate once the activity is destroyed.
    C6.h_2 localActivityComponent = getComponentManager().f;
    if (localActivityComponent != null) {
      localActivityComponent.c = null;
    }
  }

  @Override
  public final o0 getDefaultViewModelProviderFactory() {
    o0 factory = super.getDefaultViewModelProviderFactory();
    // This assumes the entry point found for this activity is a ViewModelMapFactory.
    ViewModelMapFactory viewMarker = (ViewModelMapFactory) (B6.a_2) n5.a_2.u(this, B6.a_2.class);
    F6.b_2 viewModelKeys = viewMarker.createViewModelFactory();
    u_2 componentBuilder = new u_2(29, viewMarker.component, viewMarker.viewModelComponent);
    // The superclass factory must not be null; requireNonNull throws NullPointerException
    // otherwise.
    return new B6.e_2(
        viewModelKeys, Objects.requireNonNull(factory), componentBuilder);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    C6.b_2 localActivityComponent = getComponentManager();
    C6.f_2 viewModelComponent = localActivityComponent.e;
    localActivityComponent.f =
            ((C6.d_2) C6.f_2.b(viewModelComponent.b, viewModelComponent.c).a()).c;
    // Extras that are already stored are kept, so they are only set once.
    if (((A1.b_2) localActivityComponent.f.c) != null) {
      return;
    }
    A1.b_2 extras = localActivityComponent.d.getDefaultViewModelCreationExtras();
    // Storing extras without the flag set throws instead of silently continuing.
    if (!(localActivityComponent.f.b)) {
      throw new IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity");
    }
    localActivityComponent.f.c = extras;
  }


}
