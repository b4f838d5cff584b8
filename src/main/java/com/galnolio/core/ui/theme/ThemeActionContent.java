/*
 * Holds the arguments of one composable call so the composer can run it again. The first two
 * constructors store a payload, a flag, a callback and the changed and default bit masks, and the
 * third fixes kind 2 for a product item with a modifier. On invoke, kind picks the target and the
 * stored values are cast back to the types that target takes. The payload and callback given at
 * construction must therefore match the kind, or the casts throw ClassCastException.
 */
package com.galnolio.core.ui.theme;

import androidx.compose.ui.t_2;

import com.peldeto.stm.data.model.BuyingInfoVO;
import com.peldeto.stm.data.model.CDKeyProductItem;
import com.peldeto.stm.data.model.JewelryInfoVO;
import com.peldeto.stm.ui.page.buy.BuyPageKt;
import com.peldeto.stm.ui.page.home.HomeScreenKt;
import com.peldeto.stm.ui.page.key.CDKeyComposablesKt;
import com.peldeto.stm.ui.page.store.StoreScreenKt;

import kotlin.Unit;
import kotlin.f_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition entry points of composables that take an item, a flag and a callback; kind selects the target.
public final class ThemeActionContent
implements Function2 {
    public final int kind;
    /**
     * Holds an item, a theme type or query text, depending on kind; it is typed as Object so that
     * every target fits one field.
     */
    public final Object payload;
    /**
     * Holds a content lambda, a modifier, a selection callback or an action callback, depending on
     * kind.
     */
    public final Object callback;
    public final boolean flag;
    public final int changedBits;
    public final int defaultBits;

    public ThemeActionContent(Object payload, boolean flag, Object callback, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.callback = callback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Fills the same fields as the first constructor but takes its parameters in another order;
     * the callback is stored as a plain Object.
     */
    public ThemeActionContent(boolean flag, Object payload, f_2 callback, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.payload = payload;
        this.callback = callback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Only route that sets kind 2. The modifier is kept in the callback field and read back as a
     * modifier in invoke.
     */
    public ThemeActionContent(JewelryInfoVO jewelryInfoVO, t_2 modifier, boolean flag, int changedBits, int defaultBits) {
        this.kind = 2;
        this.payload = jewelryInfoVO;
        this.callback = modifier;
        this.flag = flag;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int n;
        BuyingInfoVO buyingInfoVO;
        JewelryInfoVO jewelryInfoVO;
        switch (this.kind) {
            case 0: {
                ThemeType themeType = (ThemeType)this.payload;
                Function2 content = (Function2)this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                n = (Integer)p2;
                // The theme scope receives the incoming changed value as it is, unlike the other
                // cases, which rebuild that value from the stored bits.
                return ThemeKt.applyThemeScope(this.flag, themeType, content, this.changedBits, this.defaultBits, composer, n);
            }
            case 3: {
                CDKeyProductItem productItem = (CDKeyProductItem)this.payload;
                t_2 modifier = (t_2)this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                boolean flag = this.flag;
                ((Integer)p2).getClass();
                CDKeyComposablesKt.CDKeyProductCard(productItem, flag, modifier, composer, androidx.compose.runtime.j.z(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 2: {
                jewelryInfoVO = (JewelryInfoVO)this.payload;
                t_2 modifier = (t_2)this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                boolean flag = this.flag;
                ((Integer)p2).getClass();
                HomeScreenKt.ProductItem(jewelryInfoVO, modifier, flag, composer, androidx.compose.runtime.j.z(this.changedBits | 1), this.defaultBits);
                return Unit.INSTANCE;
            }
            case 1: {
                buyingInfoVO = (BuyingInfoVO)this.payload;
                Function1 onSelect = (Function1)this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
                boolean flag = this.flag;
                n = (Integer)p2;
                // The value read into n is replaced before the call by the one built from the
                // stored bits.
                BuyPageKt.BuyItemCard(buyingInfoVO, flag, onSelect, composer, n = androidx.compose.runtime.j.z(1 | this.changedBits), this.defaultBits);
                return Unit.INSTANCE;
            }
        }
        // Kinds other than 0 to 3 reach the search bar. Here the payload must be a String or null,
        // and the callback must be a Function0.
        String query = (String)this.payload;
        Function0 onAction = (Function0)this.callback;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
        boolean flag = this.flag;
        n = (Integer)p2;
        StoreScreenKt.SearchBar(flag, query, onAction, composer, n = androidx.compose.runtime.j.z(1 | this.changedBits), this.defaultBits);
        return Unit.INSTANCE;
    }
}
