/*
 * Runs setup when an activity's context becomes available and picks the branch by index. Index 0
 * injects MainActivity's HeroAssetRegistry once, and any other index wires up the activity's
 * AppCompat delegate.
 */
package com.peldeto.app;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import hero.HeroAssetRegistry;

public final class ContextAvailableListener implements OnContextAvailableListener {
  /**
   * index picks the branch in onContextAvailable, and activity must be of the type that branch
   * casts to.
   */
  public final int index; public final ComponentActivity activity;
  public ContextAvailableListener(ComponentActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }
  @Override
  public final void onContextAvailable(Context context) {
    switch (index) {case 0:
    // 首次可用时为 MainActivity 注入依赖
    MainActivity MainActivity = (MainActivity) activity;
    if (!MainActivity.injected) {
      MainActivity.injected = true;
      // Reads the registry through the activity component's AppComponent, whose DoubleCheck
      // provider returns one shared instance.
      MainActivity.heroAssetRegistry = (HeroAssetRegistry) ((ViewModelMapFactory) ((ActivityMarker) MainActivity.generatedComponent()))
          .component.heroAssetRegistryProvider.get();
    }
    break;
    default:
    // 安装 AppCompat delegate 并恢复其保存的状态
    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
    // The cast requires any other index to be used only with an AppCompatActivity.
    AppCompatDelegate delegate = appCompatActivity.getDelegate();
    delegate.installViewFactory();
    // Consuming the restored entry hands it to the delegate once; a later read of the same key
    // returns nothing.
    delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
    break;}}}
