/*
 * Zero-argument action over one Function1 callback. Kinds 0 to 2 hand the callback to a
 * TextFieldsKt clear helper for the app, borderless or typed text field and return that helper's
 * result. Kinds 3 to 8 call the callback with a fixed status string ("ADD", "STOCKED", "PAY",
 * "DELIVER", "DELIVER1", "RECEIVED"), and any other kind sends "CANCEL". These branches return
 * Unit.
 */
package com.galnolio.core.ui.components.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StatusActionLambda implements Function0 {
    public final int $kind;
    public final Function1 callback;

    /**
     * The argument order is kind, then callback, the reverse of the other lambdas here.
     */
    public StatusActionLambda(int i, Function1 function1) {
        this.$kind = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return TextFieldsKt.clearAppTextField(this.callback);
            case 1:
                return TextFieldsKt.clearBorderlessTextField(this.callback);
            case 2:
                return TextFieldsKt.clearTypedTextField(this.callback);
            // From here on the callback's own return value is discarded and Unit is returned
            // instead.
            case 3:
                this.callback.invoke("ADD");
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke("STOCKED");
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke("PAY");
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke("DELIVER");
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke("DELIVER1");
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke("RECEIVED");
                return Unit.INSTANCE;
            // Any kind above 8 or below 0 sends "CANCEL".
            default:
                this.callback.invoke("CANCEL");
                return Unit.INSTANCE;
        }
    }
}
