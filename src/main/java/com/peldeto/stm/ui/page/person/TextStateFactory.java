/*
 * Builds the starting value for a text state from a fixed string and passes it to j.o. Mode 1 uses
 * the plain string, and every other mode wraps the string in an E0.B_2.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.j;

import R6.a_2;

public final class TextStateFactory implements a_2 {
    public final int mode;
    public final String text;

    public TextStateFactory(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0: {
                // Cursor placed at the end of the text.
                return j.o(new E0.B_2(text, A0.I.b(text.length(), text.length()), 4));
            }
            case 1: {
                return j.o(text);
            }
            case 2: {
                // For the text "abc" this calls A0.I.b(3, 3). A null text throws
                // NullPointerException here, while mode 1 passes the null on.
                return j.o(new E0.B_2(text, A0.I.b(text.length(), text.length()), 4));
            }
            default: {
                return j.o(new E0.B_2(text, A0.I.b(text.length(), text.length()), 4));
            }
        }

    }

}
