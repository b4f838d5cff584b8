/*
 * Hosts a Navigation3 back stack as a pile of composed screens and animates push and pop with its
 * own frame-driven slides. AppNav3Host binds the stack to Navigator3 while it is composed, maps
 * each key to a NavEntry and decorates the entries with saved state and ViewModel stores. It then
 * draws every entry in z-order, showing only the top one and whichever screen a running slide
 * needs. A LaunchedEffect compares the entries with previousEntries to choose push, pop or no
 * animation, and animateFloatValue drives the offsets. The AnimatedContent transitions at the end
 * are not used by the host; getTransitionByType picks one of them for a NavigationAnimation value.
 */
package com.galnolio.core.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 应用导航宿主
 * 
 * @param modifier 修饰符
 * @param start 起始目的地
 * @param entryProvider 目的地内容提供器
 * @param backStack 导航返回栈（可选，默认创建新栈）
 * @param onBackProvided 返回事件处理器（可选，默认 popLast）
 */
@Composable
fun <T : Any> AppNav3Host(
    modifier: Modifier = Modifier,
    start: T,
    entryProvider: (T) -> NavEntry<T>,
    backStack: SnapshotStateList<T> = remember { mutableStateListOf(start) },
    onBackProvided: () -> Unit = {
        if (backStack.size > 1) backStack.removeAt(backStack.lastIndex)
    }
) {
    // 将返回栈绑定到全局导航器，离开组合时解绑
    DisposableEffect(backStack) {
        // Navigator3 takes an Any-typed list, so the typed stack is cast unchecked; a new
        // backStack instance unbinds the old one and binds the new one.
        @Suppress("UNCHECKED_CAST")
        Navigator3.bind(backStack as SnapshotStateList<Any>)
        onDispose { Navigator3.unbind() }
    }

    // At the root the handler is disabled, so system back falls through to whatever handles it
    // outside this host.
    BackHandler(enabled = backStack.size > 1) { onBackProvided() }

    CompositionLocalProvider(LocalGlobalUiController provides GlobalUiBus) {
        GlobalUiLayer(modifier = modifier) {
            val entryDecorators = listOf<NavEntryDecorator<T>>(
                rememberSaveableStateHolderNavEntryDecorator(),
                rememberViewModelStoreNavEntryDecorator()
            )
            // The key is a fresh copy of the stack compared by equality, so entries are rebuilt
            // whenever the keys change; a new entryProvider lambda alone does not rebuild them.
            val entries = remember(backStack.toList()) {
                backStack.map { entryProvider(it) }
            }
            val decoratedEntries = rememberDecoratedNavEntries(entries, entryDecorators)
            val density = LocalDensity.current

            // Entries the effect last settled on; empty until the first effect run, which is how
            // that run is told apart.
            var previousEntries by remember { mutableStateOf(emptyList<NavEntry<T>>()) }
            var pushedCoveredEntry by remember { mutableStateOf<NavEntry<T>?>(null) }
            var poppedEntry by remember { mutableStateOf<NavEntry<T>?>(null) }
            var enteringOffset by remember { mutableStateOf(0f) }
            var revealedOffset by remember { mutableStateOf(0f) }
            var poppedOffset by remember { mutableStateOf(0f) }
            var isPushAnimating by remember { mutableStateOf(false) }
            var isPopAnimating by remember { mutableStateOf(false) }

            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                val hostWidthPx = with(density) { maxWidth.toPx() }
                // Also read by the transition flags below, so once the effect stores the new
                // entries both flags turn false.
                val sameTop = decoratedEntries.lastOrNull()?.contentKey ==
                    previousEntries.lastOrNull()?.contentKey

                // 栈已变化但动画尚未启动的这一帧，先按目标状态摆放，避免闪烁
                val isPushTransition = !isPushAnimating && !isPopAnimating &&
                    previousEntries.isNotEmpty() &&
                    decoratedEntries.size > previousEntries.size && !sameTop
                val isPopTransition = !isPushAnimating && !isPopAnimating &&
                    previousEntries.isNotEmpty() &&
                    decoratedEntries.size < previousEntries.size && !sameTop
                // During that first frame of a pop the old top is no longer in decoratedEntries,
                // so it is drawn from here in the overlay to keep it from vanishing.
                val pendingPoppedEntry = if (isPopTransition) previousEntries.lastOrNull() else null

                // Keyed on content keys, not entry objects, so recompositions that rebuild equal
                // entries do not restart it; a width change restarts it.
                LaunchedEffect(decoratedEntries.map { it.contentKey }, hostWidthPx) {
                    // A pop slide cut off by this restart is cleared here, before anything
                    // suspends, as its own coroutine ends only after this effect has started.
                    isPopAnimating = false
                    poppedEntry = null
                    // Before layout there is no width to slide across, so the new state is just
                    // recorded.
                    if (hostWidthPx <= 0f) {
                        previousEntries = decoratedEntries
                        return@LaunchedEffect
                    }
                    if (previousEntries.isEmpty()) {
                        previousEntries = decoratedEntries
                        return@LaunchedEffect
                    }
                    // Top unchanged (for example entries removed or added beneath it): no
                    // animation.
                    if (decoratedEntries.lastOrNull()?.contentKey == previousEntries.lastOrNull()?.contentKey) {
                        previousEntries = decoratedEntries
                        return@LaunchedEffect
                    }
                    // A change with equal sizes but a new top, such as a replace, matches neither
                    // branch and is recorded without animation.
                    if (decoratedEntries.size > previousEntries.size) {
                        // 入栈：新页面从右侧滑入，被覆盖页保持可见
                        val animation = Navigator3.consumeNavigationAnimation()
                        // Any value other than NONE runs the same slide.
                        if (animation == NavigationAnimation.NONE) {
                            pushedCoveredEntry = null
                            isPushAnimating = false
                        } else {
                            // The screen directly under the new top stays visible at offset 0
                            // beneath the sliding page.
                            pushedCoveredEntry = decoratedEntries.getOrNull(decoratedEntries.lastIndex - 1)
                            enteringOffset = hostWidthPx
                            isPushAnimating = true
                            // If another navigation restarts the effect mid-slide, the
                            // cancellation still runs this finally block and clears the push
                            // flags.
                            try {
                                animateFloatValue(hostWidthPx, 0f) { enteringOffset = it }
                            } finally {
                                isPushAnimating = false
                                pushedCoveredEntry = null
                            }
                        }
                    } else if (decoratedEntries.size < previousEntries.size) {
                        // 出栈：被弹出页向右滑出，下层页面从左侧轻微位移处复位
                        val animation = Navigator3.consumePopAnimation()
                        if (animation == NavigationAnimation.NONE) {
                            poppedEntry = null
                            isPopAnimating = false
                        } else {
                            poppedEntry = previousEntries.lastOrNull()
                            // Starts a quarter-width to the left: with a 1080 px host, -270 to 0,
                            // while the popped page goes 0 to 1080.
                            revealedOffset = -hostWidthPx * 0.25f
                            poppedOffset = 0f
                            isPopAnimating = true
                            // Both slides run in parallel with the same duration; coroutineScope
                            // returns only after both finish.
                            coroutineScope {
                                launch {
                                    animateFloatValue(-hostWidthPx * 0.25f, 0f) { revealedOffset = it }
                                }
                                launch {
                                    animateFloatValue(0f, hostWidthPx) { poppedOffset = it }
                                }
                            }
                            isPopAnimating = false
                            poppedEntry = null
                        }
                    }
                    // Storing the new entries makes sameTop true, which ends the transition flags
                    // for the next composition.
                    previousEntries = decoratedEntries
                }

                Box(modifier = Modifier.fillMaxSize()) {
                    // Every entry in the stack stays composed and is stacked by index; screens
                    // that are not needed only get alpha 0, so their state is kept.
                    decoratedEntries.forEachIndexed { index, entry ->
                        val isTop = index == decoratedEntries.lastIndex
                        val isCovered = (isPushAnimating && pushedCoveredEntry?.contentKey == entry.contentKey) ||
                            (isPushTransition &&
                                decoratedEntries.getOrNull(decoratedEntries.lastIndex - 1)?.contentKey == entry.contentKey)
                        val isRevealed = (isPopAnimating && isTop) || (isPopTransition && isTop)
                        val visible = isTop || isCovered || isRevealed
                        // The transition cases come first so the frame before the effect starts
                        // already uses the start positions, e.g. a pushed top at hostWidthPx.
                        val offsetX = when {
                            isPushTransition && isTop -> hostWidthPx
                            isPushAnimating && isTop -> enteringOffset
                            isCovered -> 0f
                            isPopTransition && isRevealed -> -hostWidthPx * 0.25f
                            isRevealed -> revealedOffset
                            else -> 0f
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .zIndex(index.toFloat())
                                .graphicsLayer {
                                    alpha = if (visible) 1f else 0f
                                    translationX = offsetX
                                }
                        ) {
                            entry.Content()
                        }
                    }

                    // 被弹出的页面叠在最上层完成滑出
                    if ((isPopAnimating && poppedEntry != null) || pendingPoppedEntry != null) {
                        val overlayEntry = poppedEntry ?: pendingPoppedEntry
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .zIndex((decoratedEntries.size + 1).toFloat())
                                .graphicsLayer {
                                    alpha = 1f
                                    // While only pending, the popped page stays in place until the
                                    // effect starts moving poppedOffset.
                                    translationX = if (pendingPoppedEntry != null) 0f else poppedOffset
                                }
                        ) {
                            overlayEntry?.Content()
                        }
                    }
                }
            }
        }
    }
}

/** 按帧驱动的数值动画，每帧通过 onUpdate 回调当前值。 */
private suspend fun animateFloatValue(
    from: Float,
    to: Float,
    durationMillis: Int = 280,
    onUpdate: (Float) -> Unit
) {
    // The first frame's time is the baseline, so elapsed time counts from the first frame, not
    // from the call.
    val startTime = withFrameMillis { it }
    onUpdate(from)
    while (true) {
        val now = withFrameMillis { it }
        // E.g. 140 ms after the start of a 280 ms run the fraction is 0.5, then eased before
        // interpolating; later frames clamp at 1.
        val fraction = ((now - startTime).toFloat() / durationMillis).coerceIn(0f, 1f)
        onUpdate(lerp(from, to, FastOutSlowInEasing.transform(fraction)))
        // Returns only after a frame has been emitted with fraction 1, so the last update uses the
        // end value of the curve.
        if (fraction >= 1f) return
    }
}

/**
 * Slides both contents toward the start edge over 500 ms, so the new screen comes in from the end
 * side.
 */
private val pushSlideTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(500)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(500)
    )
}

/**
 * The mirror of the push slide for back navigation, toward the end edge.
 */
private val popSlideTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(500)
    ) togetherWith slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(500)
    )
}

/**
 * Cross-fade over 800 ms.
 */
val fadeTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    fadeIn(
        animationSpec = tween(800)
    ) togetherWith fadeOut(
        animationSpec = tween(800)
    )
}

/**
 * Incoming grows from half size while outgoing grows to 1.2x, both over 500 ms.
 */
val scaleTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    scaleIn(
        animationSpec = tween(500),
        initialScale = 0.5f
    ) togetherWith scaleOut(
        animationSpec = tween(500),
        targetScale = 1.2f
    )
}

/**
 * Zero-length fades, so the content swaps at once.
 */
val noneTransition: AnimatedContentTransitionScope<*>.() -> ContentTransform = {
    fadeIn(
        animationSpec = tween(0)
    ) togetherWith fadeOut(
        animationSpec = tween(0)
    )
}

/**
 * 根据动画类型获取对应的过渡动画
 * 
 * @param animationType 导航动画类型
 * @param forward 是否为前进导航（false 表示返回）
 * @return AnimatedContentTransitionScope 的动画规范
 */
fun getTransitionByType(
    animationType: NavigationAnimation,
    forward: Boolean = true
): AnimatedContentTransitionScope<*>.() -> ContentTransform {
    // The when must be exhaustive, so a new NavigationAnimation value fails to compile until it is
    // mapped here; forward only matters for SLIDE.
    return when (animationType) {
        NavigationAnimation.SLIDE -> if (forward) pushSlideTransition else popSlideTransition
        NavigationAnimation.FADE -> fadeTransition
        NavigationAnimation.SCALE -> scaleTransition
        NavigationAnimation.NONE -> noneTransition
    }
}
