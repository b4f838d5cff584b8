/*
 * Defers a Lambda1 call with a fixed String: invoke passes value to action and returns
 * Unit.INSTANCE. All four kind branches act alike.
 */
package com.peldeto.stm.ui.page.common;

import app.function.Lambda0;
import app.function.Lambda1;
import kotlin.Unit;

public final /* synthetic */ class StringActionInvoker implements Lambda0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Lambda1 action;
    public final /* synthetic */ String value;

    /**
     * The parameter order is action, value, kind, and value is passed on as given, null included;
     * for example, (f, "id", 2) later calls f with "id".
     */
    public /* synthetic */ StringActionInvoker(Lambda1 action, String str, int i) {
        this.kind = i;
        this.action = action;
        this.value = str;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
