/*
 * Drives a centered-text reveal by animating a progress value to 1.
 */
package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.y_2

/**
 * 对居中的文本执行动画
 */
private suspend fun centerRevealText(
    progress: Animatable<Float, AnimationVector1D>, duration: Int
) {
    // The caller-supplied duration sets the tween length, and the call suspends until progress
    // reaches 1.
    progress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = duration, easing = y_2.a)
    )
}
