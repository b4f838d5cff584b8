/*
 * Base activity that lazily creates its ActivityComponentManager, wires MainActivity injection
 * through a context-available listener, and supplies a Hilt view-model factory built from the
 * activity component. onCreate fetches the SavedStateHandleHolder from the manager and onDestroy
 * clears it, so the holder field is set only from onCreate onward.
 */
package com.peldeto.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Map;
import java.util.Objects;

/**
 * Activity 基类：持有组件管理器并提供 ViewModel 工厂。
 */
public abstract class BaseActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unsynchronized first null check in getComponentManager sees a manager
   * published by another thread.
   */
  public volatile ActivityComponentManager componentManager;
  public SavedStateHandleHolder savedStateHandleHolder;
  public final Object lock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: only the first caller builds the manager, and later calls skip the
    // lock.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  public BaseActivity() {
    super();
    // The cast requires every instance to be a MainActivity; listener index 0 selects the
    // MainActivity injection branch.
    addOnContextAvailableListener(new ContextAvailableListener((MainActivity) this, 0));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // The field is null when onCreate never ran, and nothing is cleared then.
    SavedStateHandleHolder localActivityComponent = savedStateHandleHolder;
    if (localActivityComponent != null) {
      localActivityComponent.clear();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
    // The cast requires the activity's component to be a ViewModelMapFactory, which is the type
    // ViewModelComponent's builder returns.
    ViewModelMapFactory viewMarker = (ViewModelMapFactory) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
    // The keys name the eleven injectable view models, and each build() of the builder below makes
    // a new ViewModelComponentImpl.
    Map<Class<?>, Boolean> viewModelKeys = viewMarker.createViewModelFactory();
    ViewModelComponentBuilder componentBuilder = new ViewModelComponentImpl.Builder(viewMarker.component, viewMarker.viewModelComponent);
    return new HiltViewModelFactory(
        viewModelKeys, Objects.requireNonNull(factory), componentBuilder);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityComponentManager localActivityComponent = getComponentManager();
    savedStateHandleHolder = localActivityComponent.getSavedStateHandleHolder();
    // A valid holder returns early, so extras are stored only on an invalid one.
    if (!savedStateHandleHolder.isInvalid()) {
      return;
    }
    CreationExtras extras = getDefaultViewModelCreationExtras();
    // Storing extras on a holder that isn't an activity's throws instead of silently continuing.
    savedStateHandleHolder.setExtras(extras);
  }


}
