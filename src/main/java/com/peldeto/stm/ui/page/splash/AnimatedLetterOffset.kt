/*
 * Slides one letter to offset zero through a shared Ref holder.
 */
package com.peldeto.stm.ui.page.splash

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.y_2
import kotlin.jvm.internal.Ref

/**
 * 对单个字母执行位移动画
 */
internal suspend fun animateLetterOffset(offset: Ref.ObjectRef<Animatable<Float, AnimationVector1D>>) {
    // Animates whatever Animatable element holds when called, over 400 ms with easing y_2.a.
    offset.element.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 400, easing = y_2.a),
    )
}
