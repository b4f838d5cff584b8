/*
 * Stores three captured values and a flags int and, when invoked with a composer and a changed
 * value, calls one of fifteen composable targets selected by kind: one each for kinds 0 through
 * 13, plus a default. The six constructors place their arguments into first, second and third in
 * different orders, and invoke casts each field back per branch, so a constructor and its kind
 * must agree on the layout. Every branch except kind 9 returns Unit.INSTANCE. Kind 9 returns
 * whatever restartExampleItem returns and is the only branch that reads the changed value.
 */
package app.compose.wrapper;

import androidx.compose.foundation.lazy.layout.C_2;
import androidx.compose.foundation.lazy.layout.c0_2;
import androidx.compose.foundation.lazy.layout.m_2;
import androidx.compose.foundation.text.N0_2;
import androidx.compose.foundation.text.selection.E_2;
import androidx.compose.runtime.B0_2;
import androidx.compose.runtime.j;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.t_2;
import androidx.lifecycle.H;

import com.galnolio.core.model.UserInfo;
import com.galnolio.core.ui.theme.PracticalExampleKt;
import com.peldeto.stm.ui.page.person.WalletScreenKt;
import com.peldeto.stm.ui.page.store.StoreComponentsKt;

import contentslot.ContentComposables;
import contentslot.ContentSlot;
import itemcontent.ComposeItemContent;
import menuhost.ContextMenuHost;
import app.coroutines.OrderDetailsComposables;
import stateholder.BaseStateHolder;
import app.snapshot.ComposeStateHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 按 kind 分派到不同 Composable 的重组回调
 */
public final class SwitchedComposableLambda implements Function2 {
    
    /**
     * Selects the branch in invoke: values 0 to 13 each have a case, and anything else, including
     * negatives, goes to default.
     */
    public final int kind;
    /**
     * The constructors decide which argument lands in which field; for example, the
     * BaseStateHolder form stores its holder in first, while the target form stores target in
     * third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Forwarded either as restart flags, usually with bit 0 set around j.z, or for kinds 2, 9, 11
     * and 13 as a plain argument.
     */
    public final int changedFlags;
    
    /**
     * Java overload resolution picks the most specific of the three five-argument constructors. A
     * first argument statically typed BaseStateHolder, with a ComposableContent third, lands here
     * and is stored in first, and value goes to second.
     */
    public SwitchedComposableLambda(BaseStateHolder stateHolder, Object value, ComposableContent content, int flags, int kind) {
        this.kind = kind;
        this.first = stateHolder;
        this.second = value;
        this.third = content;
        this.changedFlags = flags;
    }
    
    /**
     * Always kind 2; the final int is not stored. provider goes to third, key to second and item
     * to first.
     */
    public SwitchedComposableLambda(C_2 provider, Object key, int flags, Object item, int ignored) {
        this.kind = 2;
        this.third = provider;
        this.second = key;
        this.changedFlags = flags;
        this.first = item;
    }
    
    /**
     * Always kind 13; unlike the other forms, the fourth parameter is the one not stored and the
     * fifth is flags.
     */
    public SwitchedComposableLambda(t_2 modifier, ContentSlot slot, Function1 onChange, int ignored, int flags) {
        this.kind = 13;
        this.third = modifier;
        this.second = slot;
        this.first = onChange;
        this.changedFlags = flags;
    }
    
    /**
     * Stores its first argument in second and its second argument in first, the reverse of the
     * BaseStateHolder form. Chosen when the third argument is a ComposableContent but the first is
     * not statically a BaseStateHolder.
     */
    public SwitchedComposableLambda(Object value, Object extra, ComposableContent content, int flags, int kind) {
        this.kind = kind;
        this.second = value;
        this.first = extra;
        this.third = content;
        this.changedFlags = flags;
    }
    
    /**
     * Most general form: target goes to third, value to second and extra to first. Chosen when the
     * third argument is not statically a ComposableContent.
     */
    public SwitchedComposableLambda(Object target, Object value, Object extra, int flags, int kind) {
        this.kind = kind;
        this.third = target;
        this.second = value;
        this.first = extra;
        this.changedFlags = flags;
    }
    
    /**
     * Always kind 11; the last int is not stored, and flags becomes changedFlags, which
     * MonthPickerColumn later receives as a plain argument.
     */
    public SwitchedComposableLambda(ArrayList items, int flags, t_2 modifier, Function1 onSelect, int ignored) {
        this.kind = 11;
        this.third = items;
        this.changedFlags = flags;
        this.second = modifier;
        this.first = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // In every branch except kind 9, the changed argument only has its type checked: null
        // throws NullPointerException and a non-Integer throws ClassCastException.
        switch (kind) {
            case 0:
                ComposableContent n = (ComposableContent) third;
                o_2 composer1 = (o_2) composer;
                ((Integer) changed).intValue();
                // j.z runs before bit 0 is set, unlike most branches, and render receives second
                // before first.
                int flags = j.z(changedFlags) | 1;
                n.render(second, first, composer1, flags);
                return Unit.INSTANCE;

            case 1:
                ComposeStateHolder s = (ComposeStateHolder) first;
                ComposableContent i = (ComposableContent) third;
                o_2 composer2 = (o_2) composer;
                ((Integer) changed).getClass();
                // first must be a ComposeStateHolder at run time, so a kind 1 object needs a
                // holder of that type, not only a BaseStateHolder.
                int op = j.z(changedFlags | 1);
                s.render(second, i, composer2, op);
                return Unit.INSTANCE;

            case 2:
                C_2 provider = (C_2) third;
                o_2 composer3 = (o_2) composer;
                ((Integer) changed).getClass();
                // Restart flags are j.z of the constant 1, and changedFlags is passed to m_2.g
                // between the key and the item.
                int restartFlags = j.z(1);
                m_2.g(provider, second, changedFlags, first, composer3, restartFlags);
                return Unit.INSTANCE;

            case 3:
                c0_2 layoutScope = (c0_2) first;
                ComposableContent m = (ComposableContent) third;
                o_2 composer4 = (o_2) composer;
                ((Integer) changed).getClass();
                // first must hold the c0_2 receiver, so kind 3 relies on a constructor that puts
                // that object into first.
                layoutScope.d(second, m, composer4, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 4:
                N0_2 handler = (N0_2) third;
                // second must be an Object[] here, so kind 4 needs a constructor whose value slot
                // receives an array.
                Object[] values = (Object[]) second;
                Function1 callback = (Function1) first;
                o_2 composer5 = (o_2) composer;
                ((Integer) changed).intValue();
                handler.b(values, callback, composer5, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 5:
                ContextMenuHost menuHost = (ContextMenuHost) third;
                androidx.compose.foundation.text.contextmenu.provider.e_2 menuProvider = (androidx.compose.foundation.text.contextmenu.provider.e_2) second;
                // For kind 5, first must hold a Function0 and third a ContextMenuHost, matching
                // the target constructor's layout.
                Function0 action = (Function0) first;
                o_2 composer6 = (o_2) composer;
                ((Integer) changed).intValue();
                androidx.compose.foundation.text.contextmenu.internal.s_2.c(menuHost, menuProvider, action, composer6, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 6:
                t_2 itemModifier = (t_2) second;
                B0_2 stateValue = (B0_2) first;
                ComposableContent composableContent = (ComposableContent) third;
                o_2 composer7 = (o_2) composer;
                ((Integer) changed).getClass();
                // Kinds 6, 7 and 10 all pass second, then first, then third to their targets:
                // modifier or selection from second, state or element from first, content from
                // third.
                ComposeItemContent.renderItem(itemModifier, stateValue, composableContent, composer7, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 7:
                androidx.compose.foundation.text.selection.p_2 selection = (androidx.compose.foundation.text.selection.p_2) second;
                androidx.compose.ui.f_2 element = (androidx.compose.ui.f_2) first;
                ComposableContent composableContent2 = (ComposableContent) third;
                o_2 composer8 = (o_2) composer;
                ((Integer) changed).getClass();
                E_2.a(selection, element, composableContent2, composer8, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 8:
                androidx.lifecycle.compose.d_2 lifecycleValue = (androidx.lifecycle.compose.d_2) second;
                Function1 onEvent = (Function1) first;
                H owner = (H) third;
                o_2 composer9 = (o_2) composer;
                ((Integer) changed).intValue();
                // owner is read from third but passed first to b_2.b, ahead of the lifecycle value
                // from second.
                androidx.lifecycle.compose.b_2.b(owner, lifecycleValue, onEvent, composer9, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 9:
                String firstText = (String) third;
                String secondText = (String) second;
                Function0 onClick = (Function0) first;
                o_2 composer10 = (o_2) composer;
                // The only branch that reads the changed value; it hands that value and the raw
                // changedFlags to restartExampleItem and returns that call's result instead of
                // Unit.INSTANCE.
                int intValue = ((Integer) changed).intValue();
                return PracticalExampleKt.restartExampleItem(firstText, secondText, onClick, changedFlags, composer10, intValue);

            case 10:
                String title = (String) second;
                t_2 sectionModifier = (t_2) first;
                ComposableContent composableContent3 = (ComposableContent) third;
                o_2 composer11 = (o_2) composer;
                ((Integer) changed).getClass();
                OrderDetailsComposables.SectionWithTitle(title, sectionModifier, composableContent3, composer11, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 11:
                ArrayList items = (ArrayList) third;
                t_2 columnModifier = (t_2) second;
                Function1 onSelect = (Function1) first;
                o_2 composer12 = (o_2) composer;
                ((Integer) changed).getClass();
                // As in kind 2, restart flags are j.z(1) and changedFlags is passed as the second
                // argument to MonthPickerColumn.
                int monthFlags = j.z(1);
                WalletScreenKt.MonthPickerColumn(items, changedFlags, columnModifier, onSelect, composer12, monthFlags);
                return Unit.INSTANCE;

            case 12:
                String friendCode = (String) third;
                UserInfo userInfo = (UserInfo) second;
                Function1 onAction = (Function1) first;
                o_2 composer13 = (o_2) composer;
                ((Integer) changed).intValue();
                // third must be a String and second a UserInfo for kind 12.
                StoreComponentsKt.FriendCodeRow(friendCode, userInfo, onAction, composer13, j.z(changedFlags | 1));
                return Unit.INSTANCE;

            case 13:
                t_2 slotModifier = (t_2) third;
                ContentSlot contentSlot = (ContentSlot) second;
                Function1 onChange = (Function1) first;
                o_2 composer14 = (o_2) composer;
                ((Integer) changed).getClass();
                // j.z(1) is passed before changedFlags here, and changedFlags is the last
                // argument, an order unlike kinds 2 and 11.
                ContentComposables.renderSlot(slotModifier, contentSlot, onChange, composer14, j.z(1), changedFlags);
                return Unit.INSTANCE;

            default:
                ContentSlot contentSlot2 = (ContentSlot) second;
                t_2 defaultModifier = (t_2) first;
                ComposableContent composableContent4 = (ComposableContent) third;
                o_2 composer15 = (o_2) composer;
                ((Integer) changed).getClass();
                // Reached for kind 14 or above and for negative kinds; second must be a
                // ContentSlot and third a ComposableContent.
                ContentComposables.renderDefault(contentSlot2, defaultModifier, composableContent4, composer15, j.z(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
