/*
 * Dispatches a composable render call on mode. Modes 0, 1, 2 and the default cast the payload to
 * the type each AboutPage function takes and forward it, while mode 3 draws an avatar image
 * inline. The payload is an untyped Object, so whoever constructs this must pair each mode with a
 * matching payload type, or the cast fails when composition calls invoke. The second invoke
 * argument is read as Integer flags, and only mode 3 uses them.
 */
package com.peldeto.stm.ui.page.person;

import androidx.compose.foundation.layout.J0_2;
import androidx.compose.runtime.g1_2;
import androidx.compose.runtime.i0_2;

import com.galnolio.core.model.UserInfo;
import com.galnolio.core.ui.components.AppImageScaleMode;
import com.galnolio.core.ui.components.ImagesKt;
import draw.ClipModifiers;
import app.function.Lambda2;
import shape.Shapes;
import uistate.ScreenState;
import app.compose.wrapper.ComposableContent;

public final class PersonAvatarContent implements Lambda2 {

    public final int mode;
    public final Object payload;

    /**
     * The single-argument form is fixed to mode 3, so its state must hold a UserInfo or null.
     */
    public PersonAvatarContent(i0_2 userState) {
        this.mode = 3;
        this.payload = userState;
    }

    public PersonAvatarContent(Object payload, int i, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) o;
        int changedFlags = (Integer) o1;
        Object state = this.payload;
        int mode = this.mode;

        switch (mode) {
            case 0: {
                AboutPage.FeedbackScreen(
                        (com.peldeto.stm.viewmodel.person.PersonViewModel) state,
                        composer,
                        androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
            case 1: {
                AboutPage.ServiceMenu(
                        (String) state,
                        composer,
                        androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
            case 2: {
                // Mode 2 passes j.z(7), where the other forwarding modes pass j.z(1).
                AboutPage.FormCard(
                        (ComposableContent) state,
                        composer,
                        androidx.compose.runtime.j.z(7)
                );
                return kotlin.u_2.a;
            }
            case 3: {
                g1_2 nicknameState = (i0_2) state;
                androidx.compose.runtime.t_2 activeComposer = (androidx.compose.runtime.t_2) composer;

                // When T returns false, the composer's W is called and the method returns before
                // drawing. The arguments come from changedFlags: bit 0, and whether the low two
                // bits differ from 2. For example, flags 2 give T(0, false) and flags 3 give T(1,
                // true).
                if (!activeComposer.T(changedFlags & 1, (changedFlags & 3) != 2)) {
                    activeComposer.W();
                    return kotlin.u_2.a;
                } else {
                    // The state is read separately for the URL and the nickname. A null UserInfo
                    // gives null for both, and both go straight to the image call.
                    UserInfo userInfo = (UserInfo) nicknameState.getValue();
                    String avatarUrl = userInfo != null ? userInfo.getAvatarUrl() : null;
                    userInfo = (UserInfo) nicknameState.getValue();
                    String nickname = userInfo != null ? userInfo.getNickname() : null;

                    // The image modifier applies J0_2.k with 40 to the base q.b and then clips the
                    // result to Shapes.avatar.
                    androidx.compose.ui.q modifier = ClipModifiers.clip(
                            J0_2.k(androidx.compose.ui.q.b, 40),
                            Shapes.avatar
                    );

                    // The image is scaled with AppImageScaleMode.Crop, inside the clipped modifier
                    // built above.
                    ImagesKt.AppAsyncImageWithState_3bbRW2s(
                            avatarUrl,
                            nickname,
                            modifier,
                            null,
                            null,
                            AppImageScaleMode.Crop,
                            null,
                            0.0f,
                            0,
                            true,
                            false,
                            null,
                            null,
                            null,
                            null,
                            activeComposer,
                            805502976,
                            0,
                            32216
                    );
                    return kotlin.u_2.a;
                }
            }
            default: {
                AboutPage.WithdrawScreen(
                        (ScreenState) state,
                        composer,
                        androidx.compose.runtime.j.z(1)
                );
                return kotlin.u_2.a;
            }
        }
    }
}
