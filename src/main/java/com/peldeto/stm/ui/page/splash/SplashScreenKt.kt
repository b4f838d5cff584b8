/*
 * Builds a splash screen whose title fades in and shrinks letter by letter, above a bottom logo
 * and a status line taken from SplashViewModel. SplashScreen reads the view model's uiState for
 * the status text. It also reads the isAgree flow, which decides when navigateFromSplash is called
 * and whether PrivacyAgreementDialog is shown as an overlay. GameDealsMallTitle gives each
 * character a staggered start delay and passes it to AnimatedLetter, which owns that letter's two
 * Animatable values.
 */
package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galnolio.core.ui.components.AppText
import com.galnolio.core.ui.components.VSpacer
import com.peldeto.stm.viewmodel.splash.SplashUiState
import com.peldeto.stm.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.delay

@Composable
fun AnimatedLetter(letter: Char, delay: Int) {
    // Both Animatables are remembered, so recomposition keeps their in-flight values instead of
    // restarting them from 0 and 20.
    val alpha = remember { Animatable(0f) }
    val scale = remember { Animatable(20f) } // 初始缩放值，字母变小

    // A constant key runs this coroutine once each time the letter enters composition. The two
    // animateTo calls run one after the other, so the letter first fades in at 20x size over 1000
    // ms and only then shrinks to 1x over another 1000 ms.
    LaunchedEffect(true) {
        delay(delay.toLong()) // 单个字母延迟
        alpha.animateTo(
            targetValue = 1f,
            animationSpec = tween(1000, easing = EaseOutBack)
        )
        // EaseOutBack overshoots its target, so the scale briefly dips below 1 before settling at
        // 1.
        scale.animateTo(
            targetValue = 1f,
            animationSpec = tween(1000, easing = EaseOutBack)
        )
    }

    Text(
        text = letter.toString(),
        modifier = Modifier.graphicsLayer {
            // The values are read inside graphicsLayer, so each animation frame is applied when
            // the layer is drawn.
            this.alpha = alpha.value
            scaleX = scale.value
            scaleY = scale.value
        },
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        style = TextStyle.Default.copy(
            brush = SolidColor(Color.White)
        )
    )
}

@Composable
fun GameDealsMallTitle() {
    val title = "Game Deals Mall"
    Row {
        // Each letter starts 80 ms later than the one before. The 15th character (index 14) waits
        // 1120 ms and finishes about 3120 ms after composition.
        title.forEachIndexed { index, char ->
            val delay = index * 80 // 每个字母延迟 80ms
            AnimatedLetter(char, delay)
        }
    }
}

/** 启动页：标题动画 + Logo + 启动文案，未加载完成时显示授权弹窗 */
@Composable
fun SplashScreen(
    vm: SplashViewModel = hiltViewModel()
) {
    // Only statusText is used from this state, for the line under the logo.
    val state: SplashUiState by vm.uiState.collectAsStateWithLifecycle()

    // 同意状态变化时按状态跳转
    LaunchedEffect(vm.isAgree.collectAsState().value) {
        // This runs on first composition and again each time isAgree emits a different value.
        navigateFromSplash(vm)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GameDealsMallTitle()
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(2131755014),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            VSpacer(4.dp)
            AppText(
                state.statusText,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Drawn as the last child of the Box, so this full-screen layer sits above the title and
        // logo until the agreement is accepted.
        if (!vm.isAgree.collectAsState().value) {
            // The overlay and its dialog leave composition as soon as isAgree becomes true, which
            // uncovers the screen beneath.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                PrivacyAgreementDialog(vm)
            }
        }
    }
}
