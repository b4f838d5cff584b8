/*
 * Fades one letter in by animating its alpha to 1.
 */
package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/**
 * 对单个字母执行淡入
 */
internal suspend fun animateLetterAlpha(alpha: Animatable<Float, AnimationVector1D>) {
    // Suspends for the 400 ms tween, starting from alpha's current value.
    alpha.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 400)
    )
}
