package com.galnolio.core.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp

/**
 * 底部弹窗容器
 *
 * 功能说明：
 * 1. 从屏幕底部向上弹出的模态容器；
 * 2. 支持传入自定义入/出场动效，默认从底部滑入并淡入；
 * 3. 支持按返回键关闭；
 *
 * @param visible 是否显示弹窗，为 false 时播放出场动画，结束后不组合任何内容
 * @param onDismissRequest 点击遮罩层或按返回键时触发的关闭回调
 * @param modifier 应用于弹窗容器 Surface 的 Modifier
 * @param backgroundColor 遮罩层颜色，默认45%透明度的黑色
 * @param scrimEnabled 是否响应遮罩点击（禁用时点击穿透）
 * @param enterTransition 定义弹窗的入场动画效果，默认从底部滑入并淡入
 * @param exitTransition 定义弹窗的出场动画效果，默认向底部滑出并淡出
 * @param containerColor 弹窗容器颜色
 * @param shape 弹窗容器形状，默认顶部两角16dp圆角
 * @param elevation 弹窗 Surface 的色调高度与阴影高度（单位：dp），默认8
 * @param dismissOnBackPress 按返回键时是否触发 [onDismissRequest]
 * @param content 弹窗内容区域的可组合内容
 */
@Composable
fun BottomPopup(
    visible: Boolean,
    onDismissRequest: () -> Unit,     // 遮罩层点击回调
    modifier: Modifier = Modifier,  // 弹窗容器 Modifier
    backgroundColor: Color = Color.Black.copy(0.45f) , // 半透明遮罩
    scrimEnabled: Boolean = true,    // 是否响应遮罩点击
    enterTransition: EnterTransition = slideInVertically(animationSpec = tween(220)) { it } +
            fadeIn(animationSpec = tween(180)),   // 入场动画
    exitTransition: ExitTransition = slideOutVertically(animationSpec = tween(200)) { it } +
            fadeOut(animationSpec = tween(150)),     // 退出动画
    containerColor: Color = Color.White,
    shape: RoundedCornerShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    elevation: Float = 8f,  // 弹窗的Z轴高度（单位：dp）
    dismissOnBackPress: Boolean = true,
   content : @Composable ColumnScope.() -> Unit // 弹窗内容插槽
) {
    // 保持动画状态的记忆
    val mutableTransitionState = remember {
        // Starts as not shown so that, with the target set to true below, AnimatedVisibility plays
        // the enter transition on first composition instead of appearing at once.
        MutableTransitionState(false)
    }
    // Reassigned on every recomposition, so a false visible starts the exit transition.
    mutableTransitionState.targetState = visible

    // Once visible is false and the exit transition has finished, nothing is composed: no scrim,
    // no back handler and no popup.
    if (!visible && !mutableTransitionState.currentState) return

    // While the popup is visible, back presses are intercepted even if dismissOnBackPress is
    // false; in that case they are consumed without dismissing.
    BackHandler(enabled = visible) {
        if (dismissOnBackPress) onDismissRequest()
    }

    // 系统栏底部内边距，避免内容被导航栏遮挡
    val bottomInset = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()

    // The scrim covers the whole screen. Without scrimEnabled it has no click handler, so taps
    // pass through to the content underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background( backgroundColor)
            .semantics { testTag = "BottomPopup_Scrim" }
            .let { if (scrimEnabled) it.noRippleClickable(onDismissRequest) else it }
    ) {

        // 控制弹窗动画显示
        AnimatedVisibility(
            visibleState = mutableTransitionState,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = enterTransition,
            exit = exitTransition,
        ) {
            // The Surface takes pointer input, so taps on the popup itself do not reach the
            // scrim's dismiss click. The caller's modifier comes first, then full width, then
            // imePadding lifts the sheet above the soft keyboard.
            Surface(
                modifier = modifier.fillMaxWidth().imePadding(),
                shape = shape,
                color = containerColor,
                tonalElevation = elevation.dp,
                shadowElevation = elevation.dp
            ) {
                // The navigation-bar inset is applied inside the Surface, so the container color
                // and shape still run to the bottom edge of the screen.
                Column(
                    modifier = Modifier.padding(bottom = bottomInset)
                ) {
                    content()
                }
            }
        }

    }
}

@Composable
private fun BottomPopupPreview() {
    MaterialTheme {
        BottomPopup(
            visible = true,
            onDismissRequest = { }
        ) {
            DragHandle()
            Box(modifier = Modifier.fillMaxWidth().height(200.dp))
        }
    }
}

/**
 *  居中弹窗
 *
 * 功能说明：
 * 1.在屏幕中部弹出的模态窗口；
 * 2.默认采用淡入并轻微放大的动画效果，可以传入入场、出场等动画定义；
 * 3.支持按返回键关闭；
 *
 * @param visible 控制弹窗显示状态，为 false 时播放出场动画，结束后不组合任何内容
 * @param onDismissRequest 点击遮罩层或按返回键时触发的关闭请求
 * @param modifier 应用于弹窗容器 Surface 的 Modifier
 * @param backgroundColor 遮罩层颜色，默认45%透明度的黑色
 * @param scrimEnabled 是否响应遮罩点击（禁用时点击穿透）
 * @param enterTransition 弹窗的入场动画效果，默认淡入并从95%放大
 * @param exitTransition 弹窗的出场动画效果，默认淡出并缩小到95%
 * @param containerColor 弹窗容器颜色
 * @param insets 弹窗内容区域的内边距，默认无内边距
 * @param shape 弹窗容器形状，默认16dp圆角
 * @param elevation 弹窗的色调高度与阴影高度（单位：dp）
 * @param dismissOnBackPress 按返回键时是否触发 [onDismissRequest]
 * @param content 弹窗内容区域的可组合内容
 */
@Composable
fun CenterPopup(
    visible : Boolean,
    onDismissRequest : () -> Unit,
    modifier : Modifier = Modifier,
    backgroundColor: Color = Color.Black.copy(0.45f) , // 半透明遮罩
    scrimEnabled : Boolean = true,
    enterTransition : EnterTransition = fadeIn(animationSpec = tween(180)) +
            scaleIn(animationSpec = tween(180), initialScale = 0.95f),   // 入场动画
    exitTransition : ExitTransition = fadeOut(animationSpec = tween(150)) +
            scaleOut(animationSpec = tween(150), targetScale = 0.95f),     // 退出动画
    containerColor: Color = Color.White,
    insets : PaddingValues = PaddingValues.Zero,
    shape: RoundedCornerShape = RoundedCornerShape(16.dp),
    elevation : Float = 8f,
    dismissOnBackPress: Boolean = true,
    content : @Composable BoxScope.() -> Unit
){
    // 保持动画状态的记忆
    val mutableTransitionState = remember {
        MutableTransitionState(false)
    }
    // The transition state starts false and the target follows visible here, so the scale and fade
    // enter transition runs on first composition.
    mutableTransitionState.targetState = visible

    if (!visible && !mutableTransitionState.currentState) return

    // While the popup is visible and dismissOnBackPress is false, back presses are still
    // consumed.
    BackHandler(enabled = visible) {
        if (dismissOnBackPress) onDismissRequest()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background( backgroundColor)
            .semantics { testTag = "CenterPopup_Scrim" }
            .let { if (scrimEnabled) it.noRippleClickable(onDismissRequest) else it },
        contentAlignment = Alignment.Center
    ) {

        // 控制弹窗动画显示
        AnimatedVisibility(
            visibleState = mutableTransitionState,
            enter = enterTransition,
            exit = exitTransition,
        ) {
            // Unlike the top and bottom popups, no width is forced, so the popup takes its size
            // from the content and the caller's modifier.
            Surface(
                modifier = modifier,
                shape = shape,
                color = containerColor,
                tonalElevation = elevation.dp,
                shadowElevation = elevation.dp
            ) {
                // insets pads the content inside the shape. It defaults to zero, so content draws
                // right up to the rounded edges.
                Box(
                    modifier = Modifier.padding(insets)
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
private fun CenterPopupPreview(){
    MaterialTheme {
        CenterPopup(
            visible = true,
            onDismissRequest = { }
        ) {
            Box(modifier = Modifier.size(200.dp))
        }
    }
}


// 拖动把手样式的圆角横条
@Composable
private fun ColumnScope.DragHandle(color: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.2f)) {
    // Only callable inside a Column, such as BottomPopup content. It adds 8dp above and 12dp below
    // the 2dp bar, taking 22dp of height in total.
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The bar is 18dp wide and 2dp high; the 2dp corner radius fully rounds its ends.
        Box(
            modifier = Modifier
                .background(color, RoundedCornerShape(2.dp))
                .size(width = 18.dp, height = 2.dp)
        )
    }

}

/**
 * 顶部动画弹窗容器
 *
 * 功能说明：
 * 1. 实现从屏幕顶部滑入的弹窗动画效果；
 * 2. 提供可定制的背景遮罩层；
 * 3. 支持按返回键关闭；
 *
 * @param visible 控制弹窗显示状态，为 false 时播放出场动画，结束后不组合任何内容
 * @param onDismissRequest 当用户点击遮罩层或按返回键时调用
 * @param modifier 应用于弹窗容器 Surface 的 Modifier
 * @param backgroundColor 遮罩层颜色，默认黑色45%透明度
 * @param scrimEnabled 是否响应遮罩点击（禁用时点击穿透）
 * @param enterTransition 弹窗的入场动画效果，默认从顶部滑入并淡入
 * @param exitTransition 弹窗的出场动画效果，默认向顶部滑出并淡出
 * @param containerColor 弹窗容器颜色
 * @param shape 弹窗容器形状，默认底部两角16dp圆角
 * @param elevation 弹窗的色调高度与阴影高度（单位：dp）
 * @param dismissOnBackPress 按返回键时是否触发 [onDismissRequest]
 * @param content 弹窗内容区域的可组合内容
 * 遮罩层设计：
 * - 填充整个屏幕并使用传入的背景色
 * - 根据scrimEnabled决定是否响应点击事件
 * - 点击时不显示水波纹效果
 */
@Composable
fun TopPopup(
    visible : Boolean,
    onDismissRequest : () -> Unit,
    modifier : Modifier = Modifier,
    backgroundColor: Color = Color.Black.copy(0.45f) , // 半透明遮罩
    scrimEnabled : Boolean = true,
    enterTransition : EnterTransition = slideInVertically(animationSpec = tween(220)) { -it } +
            fadeIn(animationSpec = tween(180)),   // 入场动画
    exitTransition : ExitTransition = slideOutVertically(animationSpec = tween(200)) { -it } +
            fadeOut(animationSpec = tween(150)),     // 退出动画
    containerColor: Color = Color.White,
    shape: RoundedCornerShape = RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp),
    elevation : Float = 8f,
    dismissOnBackPress: Boolean = true,
    content : @Composable ColumnScope.() -> Unit
){
    // 保持动画状态的记忆
    val mutableTransitionState = remember {
        MutableTransitionState(false)
    }
    // Set to visible on every recomposition, so the slide from above runs when the popup first
    // appears.
    mutableTransitionState.targetState = visible

    if (!visible && !mutableTransitionState.currentState) return

    BackHandler(enabled = visible) {
        if (dismissOnBackPress) onDismissRequest()
    }

    // 系统栏顶部内边距，避免内容被状态栏遮挡
    val topInset = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

    // The default transitions offset by minus the full height, so the popup slides in from above
    // the top edge and back out the same way.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background( backgroundColor)
            .semantics { testTag = "TopPopup_Scrim" }
            .let { if (scrimEnabled) it.noRippleClickable(onDismissRequest) else it }
    ) {

        // 控制弹窗动画显示
        AnimatedVisibility(
            visibleState = mutableTransitionState,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = enterTransition,
            exit = exitTransition,
        ) {
            Surface(
                modifier = modifier.fillMaxWidth(),
                shape = shape,
                color = containerColor,
                tonalElevation = elevation.dp,
                shadowElevation = elevation.dp
            ) {
                // Padding by the status-bar inset inside the Surface keeps the container color
                // behind the status bar while the content starts below it.
                Column(
                    modifier = Modifier
                        .background(containerColor)
                        .padding(top = topInset)
                ) {
                    content()
                }
            }
        }

    }
}

@Composable
private fun TopPopupPreview(){
    MaterialTheme {
        TopPopup(
            visible = true,
            onDismissRequest = { },
        ) {
            Box(modifier = Modifier.fillMaxWidth().height(120.dp))
        }
    }
}

// 无点击水波纹效果的 clickable
@Composable
private fun Modifier.noRippleClickable(
    onClick: () -> Unit
): Modifier = this.clickable(
    interactionSource = remember { MutableInteractionSource() },
    indication = null,
    onClick = onClick
)
