/*
 * Renders a string as AboutPage.HintText for mode 0 or as AboutPage.TitleText for any other mode,
 * passing the stored changed value with its lowest bit set.
 */
package com.peldeto.stm.ui.page.person;

import app.function.Lambda2;

public final class TextRenderer implements Lambda2 {

    public final int mode;
    public final String text;
    public final int changed;

    public TextRenderer(String text, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        int token = this.mode;

        switch (token) {
            case 0: {
                // changed | 1 forces bit 0 on: a stored changed of 6 becomes 7, and 1 stays 1.
                AboutPage.HintText(
                    this.text,
                    composer,
                    androidx.compose.runtime.j.z(this.changed | 1)
                );
                return kotlin.u_2.a;
            }
            default: {
                AboutPage.TitleText(
                    this.text,
                    composer,
                    androidx.compose.runtime.j.z(this.changed | 1)
                );
                return kotlin.u_2.a;
            }
        }
    }
}
