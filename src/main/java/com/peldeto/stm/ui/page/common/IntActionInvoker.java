/*
 * Defers a Lambda1 call with a fixed int: invoke boxes value, passes it to action, and returns
 * Unit.INSTANCE. All three kind branches do the same thing, so kind has no effect on the outcome.
 */
package com.peldeto.stm.ui.page.common;

import app.function.Lambda0;
import app.function.Lambda1;
import kotlin.Unit;

public final /* synthetic */ class IntActionInvoker implements Lambda0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Lambda1 action;
    public final /* synthetic */ int value;

    /**
     * Arguments arrive as value, kind, action, so the int to pass comes first and the selector
     * second; for example, (3, 0, f) later calls f with 3.
     */
    public /* synthetic */ IntActionInvoker(int i, int i2, Lambda1 action) {
        this.kind = i2;
        this.action = action;
        this.value = i;
    }

    @Override // app.function.Lambda0
    public final Object invoke() {
        int i = this.kind;
        int i2 = this.value;
        Lambda1 callback = this.action;
        switch (i) {
            case 0:
                callback.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            case 1:
                callback.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
            default:
                callback.invoke(Integer.valueOf(i2));
                return Unit.INSTANCE;
        }
    }
}
