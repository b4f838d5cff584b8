/*
 * Builds the static AppNavHost once at class load. AppNavigationContent hands StartRoute and a
 * remembered NavEntries.createNavEntry reference to AppNav3Host.
 */
package com.peldeto.app;

import androidx.compose.foundation.text.C0_2;
import androidx.compose.runtime.D0_2;
import androidx.compose.ui.t_2;

import com.galnolio.core.navigation.AppNav3HostKt;

import navigation.NavEntries;
import routes.StartRoute;

/**
 * App 顶层导航，基于 Navigation 3。
 */
public abstract class AppNavigation {

  public static final S.i_2 AppNavHost;

  static {
    AppNavHostLambda content = new AppNavHostLambda(0);
    AppNavHost = new S.i_2(content, -1789871972, false);
  }

  public static final void AppNavigationContent(t_2 modifier, androidx.compose.runtime.o_2 composer, int $changed) {
    androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
    composerImpl.e0(-1475312735);
    // With 6 ORed in, ($dirty & 3) is always 2 or 3. For example, $changed = 0 gives 6, so the
    // test below passes 0 and false, while $changed = 1 gives 7, so it passes 1 and true.
    int $dirty = $changed | 6;
    if (composerImpl.T($dirty & 1, ($dirty & 3) != 2)) {
      Object entryFactoryObj = composerImpl.Q();
      if (entryFactoryObj == androidx.compose.runtime.n_2.a) {
        // createNavEntry 的函数引用只创建一次，之后从 remember 中取回
        C0_2 reference = new C0_2(1, NavEntries.INSTANCE, NavEntries.class, "createNavEntry",
                "createNavEntry(Lcom/peldeto/stm/ui/page/AppRouteKey;)Landroidx/navigation3/runtime/NavEntry;", 0,
                3);
        composerImpl.n0(reference);
        entryFactoryObj = reference;
      }
      R6.l_2 entryFactory = (R6.l_2) entryFactoryObj;
      androidx.compose.ui.q defaultModifier = androidx.compose.ui.q.b;
      // Starts at StartRoute and builds each entry through the remembered createNavEntry
      // reference.
      AppNav3HostKt.AppNav3Host(
              defaultModifier,
              StartRoute.INSTANCE,
              entryFactory,
              null,
              null,
              composerImpl,
              54,
              24
      );
      modifier = defaultModifier;
    } else {
      composerImpl.W();
    }
    D0_2 scope = composerImpl.u();
    if (scope != null) {
      // The restart lambda keeps modifier and the caller's original $changed, not $dirty.
      scope.d = new MainContentLambda(modifier, $changed);
    }
  }
}
