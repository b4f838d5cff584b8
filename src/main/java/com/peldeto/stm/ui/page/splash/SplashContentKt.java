/*
 * Splash-page composables: PrivacyAgreementText builds one styled string that mixes plain policy
 * text with two highlighted spans and renders it with a remembered lambda, and SplashScreen reads
 * the view model's UI state and passes it into a themed container. Both functions follow the same
 * sequence: start a group with a fixed key, compute a dirty value from $changed, then either emit
 * content or take the W branch. Either way, when the composer returns an end scope, they store in
 * its d field a lambda built from the original arguments.
 */
package com.peldeto.stm.ui.page.splash;

import A.f_2;

import A0.J;
import A0.T_2;
import A0.e_2;
import A0.h_2;

import K0.l_2;

import android.content.res.Resources;

import androidx.compose.foundation.layout.J0_2;
import androidx.compose.foundation.layout.d_2;
import androidx.compose.foundation.text.A_2;
import androidx.compose.material3.M_2;
import androidx.compose.material3.N_2;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.t_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.q;
import androidx.compose.ui.text.font.r_2;

import c0.y_2;

import coil3.compose.z_2;

import com.galnolio.core.navigation.TextLinkLambda;
import com.galnolio.core.ui.components.textfield.TextFieldStyleLambda;
import com.galnolio.core.ui.theme.AdaptiveDimensions;
import com.galnolio.core.ui.theme.FontSizes;
import com.galnolio.core.ui.theme.Padding;
import com.galnolio.core.ui.theme.Spacing;
import com.galnolio.core.ui.theme.ThemeKt;
import com.galnolio.core.ui.theme.TypographyKt;
import com.peldeto.stm.viewmodel.splash.SplashViewModel;

public abstract class SplashContentKt {
    public static final void PrivacyAgreementText(final String version, o_2 composer, final int $changed) {
        t_2 $composer = (t_2) composer;
        $composer.e0(266940590);
        // Bit 32 or 16 is added depending on f(version). For example, $changed 0 with a false
        // result gives 16; 16 & 19 is 16, not 18, so the second argument passed to T is true.
        int $dirty = $changed | ($composer.f(version) ? 32 : 16);
        // When T returns false, none of the text building runs and only W is called. The end-scope
        // step below runs on both paths.
        if ($composer.T($dirty & 1, ($dirty & 19) != 18)) {
            $composer.c0(-1168126487);
            e_2 builder = new e_2();
            $composer.c0(-1168126882);
            // Every f call that pushes a J style returns an index that is handed to d in a finally
            // block, so d still runs if b throws. The plain parts share one fixed colour and the
            // Body font size.
            int index$iv = builder.f(new J(y_2.e(4287467669L), FontSizes.INSTANCE.getBody_XSAIIZE(), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65532));
            try {
                // Each paragraph opens with two U+3000 ideographic spaces as an indent. A string
                // resource read through the Resources object from the composer is spliced into the
                // first sentence.
                builder.b("\u3000\u3000感谢您信任并使用" + ((Resources) $composer.j(AndroidCompositionLocals_androidKt.c)).getString(2131951649) + "的产品和服务我们依据最新的法律法规、监管政策要求，制定了独立的");
            } finally {
                builder.d(index$iv);
            }
            $composer.p(false);
            // The pair "p1"/"1" is recorded just before the highlighted text, and c() follows it.
            // The second highlight repeats this order with "p2"/"2".
            builder.e("p1", "1");
            // Highlighted parts take their colour from field a of the theme object read through
            // N_2.a, plus r_2.c and l_2.c, instead of the fixed colour.
            int index$iv2 = builder.f(new J(((M_2) $composer.j(N_2.a)).a, 0L, r_2.c, null, null, null, null, 0L, null, null, null, 0L, l_2.c, null, 61434));
            try {
                builder.b("隐私政策");
            } finally {
                builder.d(index$iv2);
            }
            builder.c();
            index$iv2 = builder.f(new J(y_2.e(4287467669L), FontSizes.INSTANCE.getBody_XSAIIZE(), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65532));
            try {
                builder.b("，特向您推送本提示。请您仔细阅读并充分理解相关条款。\n\n\u3000\u3000您点击“同意”，即表示您已阅读并同意上述协议条款，我们尽全力保障您的合法权益并继续为您提供优质的产品和服务。\n\n\u3000\u3000如您点击“不同意”，将可能导致无法继续使用我们的产品和服务。您可通过阅读完整版");
            } finally {
                builder.d(index$iv2);
            }
            builder.e("p2", "2");
            index$iv2 = builder.f(new J(((M_2) $composer.j(N_2.a)).a, 0L, r_2.c, null, null, null, null, 0L, null, null, null, 0L, l_2.c, null, 61434));
            try {
                builder.b("隐私政策");
            } finally {
                builder.d(index$iv2);
            }
            builder.c();
            index$iv2 = builder.f(new J(y_2.e(4287467669L), FontSizes.INSTANCE.getBody_XSAIIZE(), null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65532));
            try {
                builder.b("了解详尽的条款内容。");
            } finally {
                builder.d(index$iv2);
            }
            // g() is called only after the last d, once every style index has been passed back.
            h_2 annotatedString = builder.g();
            $composer.p(false);
            // The base style starts from k_2 of the compact typography, with the same colour and
            // Body size as the plain spans, plus the TitleMedium size.
            T_2 textStyle = T_2.a(TypographyKt.getCompactTypography().k_2, y_2.e(4287467669L), FontSizes.INSTANCE.getBody_XSAIIZE(), null, null, 0L, null, FontSizes.INSTANCE.getTitleMedium_XSAIIZE(), null, 16646140);
            androidx.compose.ui.t_2 modifier = d_2.A(q.b, Padding.INSTANCE.getLarge_D9Ej5fM(), 0.0f, 2);
            // Bits 112 of $dirty equal 32 exactly when f(version) took the 32 branch and $changed
            // has no other bits in that range. The link lambda is then rebuilt even if
            // annotatedString is unchanged.
            boolean invalid = $composer.f(annotatedString) | (($dirty & 112) == 32);
            Object it$iv = $composer.Q();
            // When neither invalid is true nor Q returns n_2.a, the TextLinkLambda stored earlier
            // is reused, so its identity stays the same across passes.
            if (invalid || it$iv == n_2.a) {
                it$iv = new TextLinkLambda(9, annotatedString, version);
                $composer.n0(it$iv);
            }
            A_2.c(annotatedString, modifier, textStyle, false, 0, 0, null, (R6.l_2) it$iv, $composer, 0);
        } else {
            $composer.W();
        }
        // u() can return null, and the lambda is stored only when it is non-null.
        D0_2 endScope = $composer.u();
        if (endScope != null) {
            endScope.d = new TextFieldStyleLambda(version, $changed);
        }
    }

    public static final void SplashScreen(final SplashViewModel viewModel, o_2 composer, final int $changed) {
        int $dirty;
        t_2 $composer = (t_2) composer;
        $composer.e0(50672368);
        // Any of bits 6 already set in $changed is kept as is; otherwise h(viewModel) adds 4 or 2.
        // For example, $changed 0 with h false gives 2, and 2 & 3 == 2, so T receives false.
        if (($changed & 6) != 0) {
            $dirty = $changed;
        } else if ($composer.h(viewModel)) {
            $dirty = $changed | 4;
        } else {
            $dirty = $changed | 2;
        }
        if ($composer.T($dirty & 1, ($dirty & 3) != 2)) {
            AdaptiveDimensions dims = ThemeKt.current(AdaptiveDimensions.Companion, $composer, 6);
            // The state obtained from viewModel.getUiState() is captured with dims and viewModel
            // by z_2 variant 2, which S.o_2.c wraps under key 526613310 as the container content.
            i0_2 uiStateState = androidx.lifecycle.compose.b_2.c(viewModel.getUiState(), $composer);
            // Container arguments come only from theme values: Huge spacing, the medium dimension
            // of dims, and colour p from the theme object.
            androidx.compose.material3.y_2.c(d_2.y(J0_2.d(q.b, 1.0f), Spacing.INSTANCE.getHuge_D9Ej5fM()),
                    f_2.a(dims.getMedium_D9Ej5fM()),
                    androidx.compose.material3.y_2.l(((M_2) $composer.j(N_2.a)).p, $composer, 0),
                    androidx.compose.material3.y_2.m(2, 62),
                    S.o_2.c(526613310, new z_2(dims, uiStateState, viewModel, 2), $composer),
                    $composer, 196608, 16);
        } else {
            $composer.W();
        }
        D0_2 endScope = $composer.u();
        if (endScope != null) {
            // The variant number 11 is passed with viewModel and the original $changed.
            endScope.d = new androidx.compose.foundation.lazy.l_2(viewModel, $changed, 11);
        }
    }
}
