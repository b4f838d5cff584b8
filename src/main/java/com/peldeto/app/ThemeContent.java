/*
 * Composable content lambda for MainActivity. It remembers ThemePreferences for the current
 * Context, turns ThemeManager's theme config into state, runs an effect keyed on that config, and
 * wraps MainContentLambda in AppTheme using the latest config.
 */
package com.peldeto.app;

import android.content.Context;

import androidx.compose.runtime.L_2;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.galnolio.core.ui.theme.ThemeConfig;
import com.galnolio.core.ui.theme.ThemeKt;
import com.galnolio.core.ui.theme.ThemeManager;
import com.galnolio.core.ui.theme.ThemePreferences;

import kotlin.u_2;

/** 主题 + 顶层 Content。 */
public final class ThemeContent implements R6.p_2 {
  public final ThemeManager themeManager;
  public final MainActivity activity;

  public ThemeContent(ThemeManager themeManager, MainActivity activity) {
    this.themeManager = themeManager;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object composerObj, Object changedObj) {
    androidx.compose.runtime.o_2 composerInterface = (androidx.compose.runtime.o_2) composerObj;
    int $changed = ((Integer) changedObj).intValue();
    int stability = MainActivity.$stable;
    // shouldExecute is false only when ($changed & 3) is 2: for example 6 gives 2 and false, while
    // 7 gives 3 and true.
    boolean shouldExecute = ($changed & 3) != 2;
    int force = $changed & 1;
    t_2 composer = (t_2) composerInterface;
    if (composer.T(force, shouldExecute)) {
      Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
      Object prefsObj = composer.Q();
      androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
      // 主题偏好只获取一次并记住
      if (prefsObj == empty) {
        // Uses the Context read from the composition, and only on the first pass.
        prefsObj = ThemePreferences.Companion.getInstance(context);
        composer.n0(prefsObj);
      }
      ThemePreferences prefs = (ThemePreferences) prefsObj;
      ThemeManager themeManager = this.themeManager;

      // This one state drives both the effect key and the config handed to AppTheme.
      g1_2 themeConfigState = androidx.lifecycle.compose.b_2.c(themeManager.getThemeConfig(), composer);

      ThemeConfig value = (ThemeConfig) themeConfigState.getValue();
      // Bitwise | runs all three checks every time instead of stopping at the first true one.
      boolean changedEffect = composer.f(themeConfigState) | composer.h(prefs) | composer.h(themeManager);
      Object effectLambda = composer.Q();
      // 依赖变化时重建副作用，主题配置变化时重新执行
      if (changedEffect || effectLambda == empty) {
        effectLambda = new MainActivity$onCreate$2$1$1(prefs, themeManager, themeConfigState, null);
        composer.n0(effectLambda);
      }
      L_2.d((R6.p_2) effectLambda, composer, value);

      // Reads the state again, so AppTheme gets the current config, with
      // MainContentLambda(activity) as its content.
      ThemeKt.AppTheme(
          (ThemeConfig) themeConfigState.getValue(),
          null,
          S.o_2.c(-2079452196, new MainContentLambda(activity), composer),
          composer,
          384,
          2
      );
    } else {
      composer.W();
    }
    return u_2.a;
  }
}
