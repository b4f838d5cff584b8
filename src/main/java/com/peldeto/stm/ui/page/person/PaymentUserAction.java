/*
 * Acts on one shared Compose state according to mode. Modes 0 and 1 store a payment method string,
 * and any mode outside 0 to 4 stores the filter literal 全部. Modes 2 to 4 read a UserInfo from the
 * state and return j.o of its nickname, Steam account or Steam id. The same state must therefore
 * hold a String for the writing modes and a UserInfo or null for the reading modes; any other
 * value makes the cast in modes 2 to 4 throw ClassCastException.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.runtime.i0_2;

import com.galnolio.core.model.UserInfo;
import app.function.Lambda0;

public final class PaymentUserAction implements Lambda0 {

    public final int mode;
    public final i0_2 state;

    public PaymentUserAction(i0_2 valueState, int i) {
        this.mode = i;
        this.state = valueState;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;

        switch (mode) {
            // The writing modes return kotlin.u_2.a, while the reading modes return the j.o
            // result.
            case 0: {
                i0_2 state = this.state;
                String method = "WECHAT_PAY";
                state.setValue(method);
                return kotlin.u_2.a;
            }
            case 1: {
                i0_2 state = this.state;
                String method = "ALIPAY";
                state.setValue(method);
                return kotlin.u_2.a;
            }
            case 2: {
                i0_2 state = this.state;
                UserInfo user = (UserInfo) state.getValue();

                // A null user and a null nickname both collapse to the empty string, so j.o never
                // receives null; a state holding null yields j.o("").
                String nickname = (user != null ? user.getNickname() : null);
                if (nickname == null) {
                    nickname = "";
                }

                return androidx.compose.runtime.j.o(nickname);
            }
            case 3: {
                i0_2 state = this.state;
                UserInfo user = (UserInfo) state.getValue();

                String steamAccount = (user != null ? user.getSteamAccount() : null);
                if (steamAccount == null) {
                    steamAccount = "";
                }

                return androidx.compose.runtime.j.o(steamAccount);
            }
            case 4: {
                i0_2 state = this.state;
                UserInfo user = (UserInfo) state.getValue();

                String steamId = (user != null ? user.getSteamId() : null);
                if (steamId == null) {
                    steamId = "";
                }

                return androidx.compose.runtime.j.o(steamId);
            }
            default: {
                i0_2 state = this.state;
                String filter = "全部";
                state.setValue(filter);
                return kotlin.u_2.a;
            }
        }
    }
}
