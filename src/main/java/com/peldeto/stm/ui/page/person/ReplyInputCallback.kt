/*
 * Two builders for lambdas handed to Compose: a keyboard done action that submits two text fields,
 * and a graphicsLayer block that scales and fades a popup. Both read the State objects inside the
 * returned lambda, so the values used are those current when Compose runs the lambda, not when it
 * was built. canSubmit and isInspecting, by contrast, are fixed when the builder is called. In
 * inspection mode the layer skips the animated values and snaps to the transition's target: 1f
 * scale and alpha when expanding, 0.8f scale and 0f alpha otherwise.
 */
package com.peldeto.stm.ui.page.person

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

/**
 *  回复输入框的键盘完成动作：可提交时收起键盘并提交两个输入框的内容
 */
fun ReplyInputCallback(
    canSubmit: Boolean,
    keyboardController: SoftwareKeyboardController?,
    onSubmit: (String, inputs:String) -> Unit,
    inputText: State<TextFieldValue>,
    inputs: State<TextFieldValue>,
): KeyboardActionScope.() -> Unit = {
    if (canSubmit) {
        // When canSubmit is false nothing happens, and the keyboard stays open.
        keyboardController?.hide()
        // Both texts are trimmed before submitting, so "  hi " is sent as "hi" and whitespace-only
        // input arrives as an empty string.
        onSubmit(inputText.value.text.trim(), inputs.value.text.trim())
    }
}

/**
 *  弹出菜单的缩放/透明度动画图层
 */
fun ReplyInputCallback(
    isInspecting: Boolean,
    expandedState: MutableTransitionState<Boolean>,
    transformOriginState: State<TransformOrigin>,
    scale: State<Float>,
    alpha: State<Float>,
): GraphicsLayerScope.() -> Unit = {
    // 预览模式下直接使用目标状态，不走动画
    scaleX = if (!isInspecting) scale.value else if (expandedState.targetState) 1f else 0.8f
    scaleY = if (!isInspecting) scale.value else if (expandedState.targetState) 1f else 0.8f
    this.alpha = if (!isInspecting) alpha.value else if (expandedState.targetState) 1f else 0f
    transformOrigin = transformOriginState.value
}
