package com.galnolio.core.ui.components.coordinator

import Z.h_2
import androidx.compose.animation.d0_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.gestures.y_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * CoordinatorLayout
 *
 * The CoordinatorLayout has two main components, the [collapsableContent] on top, which can
 * optionally keep a height that will remain visible in the Layout when collapsing, and the
 * [content] below it. The [collapsableContent] collapses by the [CoordinatorState.collapsedHeight].
 * When a fling is left over at the top we delegate the scrolling to the parent.
 *
 * @param nestedScrollableState The parent scrollable in order to scroll if we are at the top of
 * the collapsable content
 * @param collapsableContent The composable shown on top that collapses
 * @param modifier modifier for the CoordinatorLayout layout
 * @param state the [CoordinatorState] for this Layout
 * @param nonCollapsableHeight The height the [collapsableContent] can retain when collapsing
 * @param content The content shown below the [collapsableContent]
 */
@Composable
fun CoordinatorLayout(
    nestedScrollableState: () -> ScrollableState,
    collapsableContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: CoordinatorState = rememberCoordinatorState(),
    nonCollapsableHeight: Int = 0,
    content: @Composable () -> Unit,
) {
    // A negative retained height would make the clamp and subtraction below meaningless, so
    // composition fails early.
    check(nonCollapsableHeight >= 0) { "nonCollapsableHeight is at least 0!" }
    val flingDecay = d0_2.a()
    // Recreated when the decay spec changes so flings use the current decay.
    val flingBehavior: FlingBehavior = remember(flingDecay) { y_2(flingDecay) }
    val pagerModifier = h_2.c(modifier)
        .then(J0_2.c)
        .scrollable(
            state = state.scrollableState,
            orientation = Orientation.Vertical,
            enabled = !state.isFullyCollapsed,
            flingBehavior = remember(flingBehavior) {
                object : FlingBehavior {
                    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
                        val remaining = with(flingBehavior) { performFling(initialVelocity) }
                        // A negative leftover means the fling was not fully used by this layout;
                        // the parent gets it with the sign flipped, e.g. -300 becomes 300.
                        if (remaining < 0f) {
                            // booster force
                            nestedScrollableState().scroll(MutatePriority.Default) {
                                with(flingBehavior) { performFling(-remaining) }
                            }
                            // The parent took the leftover, so nothing is reported as unconsumed
                            // to the caller.
                            return 0f
                        }
                        return remaining
                    }
                }
            }
        )
        .nestedScroll(state.nestedScrollConnection)
    // Rebuilt only when the retained height or the state object changes, since the policy captures
    // both.
    val measurePolicy = remember(nonCollapsableHeight, state) {
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                check(constraints.c())

                val realHeightAvailable = constraints.g()
//              We measure first the collapsable content, without a height limit
                val collapsableContentPlaceable = measurables[0]
                    .measure(
                        constraints.a(
                            minHeight = 0,
                            maxHeight = Int.MAX_VALUE
                        )
                    )
//              The retained height can't be taller than the collapsable content itself
                val heightAvailable =
                    if (nonCollapsableHeight > collapsableContentPlaceable.height)
                        // Retaining more than the content's own height is impossible, e.g. 200
                        // requested on a 150-tall header keeps 150.
                        collapsableContentPlaceable.height
                    else
                        nonCollapsableHeight
//              We subtract the retained part from the available height
                val remainingHeightAvailable = realHeightAvailable - heightAvailable
                val contentPlaceable = measurables[U3.f_2.x(measurables)]
                    .measure(
                        constraints.a(
                            minHeight = 0,
                            maxHeight = if (remainingHeightAvailable < 0) 0 else remainingHeightAvailable
                        )
                    )
                // Written on every measure pass so the scroll state always bounds collapsing to
                // the current header size, e.g. 500 tall with 100 retained gives 400.
                state.maxCollapsableHeight =
                    (collapsableContentPlaceable.height - heightAvailable).toFloat()
                        .let { if (it < 0) 0f else it }

                val width = constraints.h()
                // The layout always takes the full available height; children are only shifted
                // within it.
                return layout(width, realHeightAvailable, emptyMap()) {
                    val scroll = T6.a_2.z(state.collapsedHeight)
//                  The content follows right below the collapsable content, both shifted up by the collapsed height
                    collapsableContentPlaceable.h(0, -scroll)
                    contentPlaceable.h(0, collapsableContentPlaceable.height - scroll)
                }
            }
        }
    }

    Layout(
        content = {
            collapsableContent()
            content()
        },
        measurePolicy = measurePolicy,
        modifier = pagerModifier,
    )
}
