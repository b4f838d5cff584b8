/*
 * Closes the dialog behind a DialogHandle when invoked and returns kotlin.u_2.a. Every branch of
 * the switch runs the same body, so the mode number never changes behaviour. PersonPageContent
 * creates it with modes 3 and 9, and 9 falls into the default branch.
 */
package com.peldeto.stm.ui.page.person;

import com.galnolio.core.navigation.DialogHandle;
import app.function.Lambda0;

public final class DialogCloser implements Lambda0 {

    public final int mode;
    public final DialogHandle handle;

    /**
     * The handle may be null; invoke then only returns, without any close call.
     */
    public DialogCloser(DialogHandle dialogHandle, int i) {
        this.mode = i;
        this.handle = dialogHandle;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        DialogHandle handle = this.handle;

        // Any int reaches a branch that null-checks the handle and calls close once, including
        // negative or out-of-range values, which go to the default. Editing one numbered case
        // alters behaviour only for that mode.
        switch (i) {
            case 0: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 1: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 2: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 3: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 4: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 5: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 6: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 7: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            case 8: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
            default: {
                if (handle != null) {
                    handle.close();
                }
                return kotlin.u_2.a;
            }
        }
    }
}
