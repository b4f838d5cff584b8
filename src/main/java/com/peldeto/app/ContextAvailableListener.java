package com.peldeto.app;

import assets.HeroAssetRegistry;

/**
 * With index 0 it injects into MainActivity. Any other index runs the AppCompat delegate setup.
 */
public final class ContextAvailableListener implements d.b_2 {
  public final int index; public final androidx.activity.o_2 activity;
  public ContextAvailableListener(androidx.activity.o_2 activity, int index) {
    this.index = index;
    this.activity = activity;
  }
  @Override
  public final void a(androidx.activity.o_2 context) {
    switch (index) {case 0:
    // 首次可用时为 MainActivity 注入依赖
    MainActivity MainActivity = (MainActivity) activity;
    if (!MainActivity.injected) {
      MainActivity.injected = true;
      MainActivity.heroAssetRegistry = (HeroAssetRegistry) ((ViewModelMapFactory) ((ActivityMarker) MainActivity.a()))
          .component.loggerProvider.get();
    }
    break;
    default:
    // 安装 AppCompat delegate 并恢复其保存的状态
    i.i_2 appCompatActivity = (i.i_2) activity;
    // The cast requires any other index to be used only with an i.i_2 activity.
    i.m_2 delegate = appCompatActivity.getDelegate();
    delegate.a();
    appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
    delegate.d();
    break;}}}
