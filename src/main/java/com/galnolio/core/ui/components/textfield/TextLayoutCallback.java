/*
 * Keyboard-action callback that receives a KeyboardActionScope and passes it, with a held
 * SoftwareKeyboardController, to one of five TextFieldsKt handlers chosen by kind:
 * typedTextKeyboardGo, typedTextKeyboardDone, passwordKeyboardDone, typedBorderlessKeyboardDone or
 * borderlessKeyboardDone. The handler's result is returned.
 */
package com.galnolio.core.ui.components.textfield;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class TextLayoutCallback implements Function1 {
    public final int $kind;
    public final SoftwareKeyboardController keyboard;

    /**
     * The argument order is controller, then kind. The controller is stored as given and passed to
     * every handler.
     */
    public TextLayoutCallback(SoftwareKeyboardController softwareKeyboardController, int i) {
        this.$kind = i;
        this.keyboard = softwareKeyboardController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                return TextFieldsKt.typedTextKeyboardGo(this.keyboard, (KeyboardActionScope) obj);
            case 1:
                return TextFieldsKt.typedTextKeyboardDone(this.keyboard, (KeyboardActionScope) obj);
            case 2:
                return TextFieldsKt.passwordKeyboardDone(this.keyboard, (KeyboardActionScope) obj);
            case 3:
                return TextFieldsKt.typedBorderlessKeyboardDone(this.keyboard, (KeyboardActionScope) obj);
            // Kinds 4 and up, and negative kinds, reach borderlessKeyboardDone.
            default:
                return TextFieldsKt.borderlessKeyboardDone(this.keyboard, (KeyboardActionScope) obj);
        }
    }
}
