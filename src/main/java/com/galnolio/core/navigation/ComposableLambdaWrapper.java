/*
 * Shared two-argument composable lambda that re-invokes one of four composables. It passes a
 * captured content object, a captured handler and two captured ints, plus the composer and the int
 * it receives. The constructor sets kind once, and kind decides both how content and handler are
 * cast and which function runs. A kind that does not match the content type fails with
 * ClassCastException at invoke time. Cases 0 to 2 return whatever their target returns, and the
 * default case returns u_2.a after calling SellItemCard.
 */
package com.galnolio.core.navigation;

import app.function.Lambda0;
import app.function.Lambda1;
import app.function.Lambda2;

import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;

import com.galnolio.core.ui.components.RefreshKt;
import com.galnolio.core.ui.theme.ThemeKt;
import com.galnolio.core.ui.theme.ThemeManager;
import com.peldeto.stm.data.model.SellItemInfoVO;
import com.peldeto.stm.ui.page.store.StoreScreenKt;

import kotlin.f_2;
import kotlin.u_2;

public final class ComposableLambdaWrapper implements Lambda2 {
    public final Object content;
    public final f_2 handler;
    public final int changed$iv;
    public final int flags$iv;
    public final int kind;

    public ComposableLambdaWrapper(Object content, f_2 handler, int flags, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.handler = handler;
        this.flags$iv = flags;
        this.changed$iv = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // The second argument arrives boxed, and unboxing throws NullPointerException if it is
        // null.
        int intValue = ((Integer) changedArg).intValue();
        // kind selects which composable this lambda re-invokes
        switch (this.kind) {
            case 0:
                t_2 target = (t_2) this.content;
                Lambda2 layerContent = (Lambda2) this.handler;
                return GlobalUiKt.updateGlobalUiLayer(target, layerContent, this.flags$iv, this.changed$iv, (o_2) composer, intValue);
            case 1:
                String text = (String) this.content;
                Lambda0 onRefresh = (Lambda0) this.handler;
                return RefreshKt.renderRefreshText(text, onRefresh, this.flags$iv, this.changed$iv, (o_2) composer, intValue);
            case 2:
                ThemeManager themeManager = (ThemeManager) this.content;
                Lambda2 themedContent = (Lambda2) this.handler;
                return ThemeKt.appThemeManagerScope(themeManager, themedContent, this.flags$iv, this.changed$iv, (o_2) composer, intValue);
            default:
                SellItemInfoVO sellItemInfoVO = (SellItemInfoVO) this.content;
                Lambda1 onItemAction = (Lambda1) this.handler;
                // Sets the lowest bit of flags$iv before handing it to j.z, so flags 4 become 5.
                StoreScreenKt.SellItemCard(sellItemInfoVO, onItemAction, (o_2) composer, j.z(this.flags$iv | 1), this.changed$iv);
                return u_2.a;
        }
    }
}
