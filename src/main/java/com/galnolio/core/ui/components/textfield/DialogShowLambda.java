/*
 * Supplies composable content through the two-argument function shape, choosing one body by the
 * kind number fixed at construction. Kinds 0 and 1 pass both held states, the composer and the
 * change mask to TextFieldExamplesKt.passwordContent or formContent. Any other kind renders
 * WalletScreenKt.TradeTypeFilterSheet directly. In that path, state1 supplies the selected type
 * string and, together with state2 and the DialogHandle read from
 * GlobalUiKt.getLocalDialogHandle(), feeds a PersonPageCallback used as the selection callback,
 * while a DialogCloser built from the same handle fills the sheet's Function0 argument.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.galnolio.core.navigation.DialogHandle;
import com.galnolio.core.navigation.GlobalUiKt;
import com.peldeto.stm.ui.page.person.DialogCloser;
import com.peldeto.stm.ui.page.person.PersonPageCallback;
import com.peldeto.stm.ui.page.person.WalletScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogShowLambda implements Function2 {
    public final int $kind;
    public final MutableState state1;
    public final MutableState state2;

    /**
     * The kind comes last, after the two states. Any value other than 0 or 1 selects the
     * filter-sheet body rather than failing.
     */
    public DialogShowLambda(MutableState mutableState, MutableState mutableState2, int i) {
        this.$kind = i;
        this.state1 = mutableState;
        this.state2 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int changed;
        switch (this.$kind) {
            case 0:
                Composer composer2 = (Composer) arg1;
                changed = ((Integer) arg2).intValue();
                return TextFieldExamplesKt.passwordContent(this.state1, this.state2, composer2, changed);
            case 1:
                Composer composer3 = (Composer) arg1;
                changed = ((Integer) arg2).intValue();
                return TextFieldExamplesKt.formContent(this.state1, this.state2, composer3, changed);
            default:
                Composer composer4 = (Composer) arg1;
                changed = ((Integer) arg2).intValue();
                // Worked example: with changed = 2 the low two bits equal 2, so needsCompose is
                // false and forceFlag is 0. With changed = 3, needsCompose is true and forceFlag
                // is 1.
                boolean needsCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composer = (ComposerImpl) composer4;
                // When T returns false, the else branch calls W and no sheet call is made in this
                // pass.
                if (composer.T(forceFlag, needsCompose)) {
                    DialogHandle dialogHandle = (DialogHandle) composer.consume(GlobalUiKt.getLocalDialogHandle());
                    State typeState = this.state1;
                    // The selected type is read on every pass through this branch, so the sheet
                    // receives the current value of state1.
                    String selectedType = (String) typeState.getValue();
                    boolean changedInstance = composer.f(typeState);
                    MutableState otherState = this.state2;
                    // The non-short-circuit | runs all three checks even after one of them is
                    // true.
                    boolean invalid = changedInstance | composer.f(otherState) | composer.h(dialogHandle);
                    // Remembered callbacks are rebuilt only when their inputs change.
                    Object rememberedValue = composer.Q();
                    androidx.compose.runtime.f_2 empty = androidx.compose.runtime.n_2.a;
                    if (invalid || rememberedValue == empty) {
                        rememberedValue = new PersonPageCallback(dialogHandle, typeState, otherState, 2);
                        composer.n0(rememberedValue);
                    }
                    Function1 onSelect = (Function1) rememberedValue;
                    // The closer depends only on the dialog handle, so a change to either state
                    // does not rebuild it.
                    boolean handleChanged = composer.h(dialogHandle);
                    Object rememberedValue2 = composer.Q();
                    if (handleChanged || rememberedValue2 == empty) {
                        rememberedValue2 = new DialogCloser(dialogHandle, 7);
                        composer.n0(rememberedValue2);
                    }
                    // The trailing 0 is the change mask handed to the sheet.
                    WalletScreenKt.TradeTypeFilterSheet(selectedType, onSelect, (Function0) rememberedValue2, composer, 0);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
        }
    }
}
