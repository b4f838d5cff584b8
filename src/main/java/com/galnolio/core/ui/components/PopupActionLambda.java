/*
 * Guards an action with an enabled flag: modes 0 to 2 delegate to PopupsKt dismiss handlers, while
 * mode 3 and every other mode run the check inline and call the action only when enabled is true.
 */
package com.galnolio.core.ui.components;

import app.function.Lambda0;

import kotlin.u_2;

public final class PopupActionLambda implements Lambda0 {
    public final boolean enabled;
    public final Lambda0 action;
    // Selects which action body this instance runs.
    public final int mode;

    public PopupActionLambda(boolean enabled, Lambda0 action, int i) {
        this.mode = i;
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PopupsKt.onPopupDismissRequest(this.enabled, this.action);
            case 1:
                return PopupsKt.onAnchoredPopupDismissRequest(this.enabled, this.action);
            case 2:
                return PopupsKt.onFadePopupDismissRequest(this.enabled, this.action);
            case 3:
                // Mode 3 and the default branch behave alike: with enabled false the action is
                // skipped, and u_2.a is returned in both cases.
                if (this.enabled) {
                    this.action.invoke();
                }
                return u_2.a;
            default:
                if (!this.enabled) {
                    return u_2.a;
                }
                this.action.invoke();
                return u_2.a;
        }
    }

}
