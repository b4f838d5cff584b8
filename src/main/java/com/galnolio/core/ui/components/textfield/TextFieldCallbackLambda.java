/*
 * Text-change callback that receives the new text as a String and passes it, with a held Integer
 * and a downstream Function1, to one of three TextFieldsKt handlers chosen by kind:
 * limitLengthChange, clampBorderlessTextChange or clampAppTextChange.
 */
package com.galnolio.core.ui.components.textfield;

import kotlin.jvm.functions.Function1;

public final class TextFieldCallbackLambda implements Function1 {
    public final Function1 callback;
    public final Integer value;
    public final int $kind;

    /**
     * The argument order is Integer, callback, kind. The Integer is a boxed reference and may be
     * null; it is handed on unchanged to every handler.
     */
    public TextFieldCallbackLambda(Integer num, Function1 function1, int i) {
        this.$kind = i;
        this.value = num;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The incoming object must be a String. Any other type fails at this cast before the
        // handler runs.
        String str = (String) obj;
        switch (this.$kind) {
            case 0:
                return TextFieldsKt.limitLengthChange(this.value, this.callback, str);
            case 1:
                return TextFieldsKt.clampBorderlessTextChange(this.value, this.callback, str);
            // Every kind other than 0 and 1 reaches clampAppTextChange.
            default:
                return TextFieldsKt.clampAppTextChange(this.value, this.callback, str);
        }
    }
}
