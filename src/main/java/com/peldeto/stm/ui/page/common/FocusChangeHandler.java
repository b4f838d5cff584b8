/*
 * Acts as one focus listener for three kinds of target, picked by kind. Kind 0 treats the target
 * as an activity and sets its window's soft input mode to 16 when focus is gained. Kind 1 writes
 * back a ToggleController's current checked state, and any other value updates an
 * InputFieldController. A target of the wrong type for its kind throws ClassCastException when
 * focus changes.
 */
package com.peldeto.stm.ui.page.common;

import android.view.View;

import androidx.activity.ComponentActivity;

import controls.InputFieldController;
import controls.ToggleController;

public final /* synthetic */ class FocusChangeHandler implements View.OnFocusChangeListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ FocusChangeHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ComponentActivity activity = (ComponentActivity) obj;
                // Losing focus does nothing here, and a failure to set the mode is printed and
                // swallowed.
                if (z) {
                    try {
                        activity.getWindow().setSoftInputMode(16);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 1:
                ToggleController toggleController = (ToggleController) obj;
                // Writing back the unchanged checked value happens both when focus is gained and
                // when it is lost.
                toggleController.setChecked(toggleController.isChecked());
                return;
            default:
                InputFieldController inputFieldController = (InputFieldController) obj;
                inputFieldController.hasFocus = z;
                // refresh runs before the loss branch below, so it sees hasFocus as false while
                // checked and active still hold their old values.
                inputFieldController.refresh();
                if (z) {
                    return;
                }
                // checked and active are cleared only when focus is lost.
                inputFieldController.setChecked(false);
                inputFieldController.active = false;
                return;
        }
    }
}
