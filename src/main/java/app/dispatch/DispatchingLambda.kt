/*
 * Bundles many small callbacks into one Lambda1: the id given at construction picks a branch of
 * invoke, which casts the captured values first and second, and the call argument p1, to the types
 * that branch expects. The branches draw paths or rects over content, place layout children at
 * computed offsets, register back handlers, update snapshot state, build grid line constraints and
 * text link styles, and run a shutdown step for any id outside 0 to 28. Case 26 builds a second
 * instance with id 27 as its draw callback, so those two branches run one after the other. Most
 * branches return Unit; the rest return the value of their last call.
 */
package app.dispatch

import android.view.View

import androidx.activity.A_2
import androidx.activity.B_2
import androidx.activity.G
import androidx.activity.compose.g_2
import androidx.activity.z_2
import androidx.collection.O_2
import androidx.compose.foundation.interaction.m_2
import androidx.compose.foundation.interaction.o_2
import androidx.compose.foundation.layout.S0_2
import androidx.compose.foundation.layout.T0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.layout.s0
import androidx.compose.foundation.layout.u0_2
import androidx.compose.foundation.lazy.grid.x_2
import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.foundation.text.E0_2
import androidx.compose.foundation.text.M0_2
import androidx.compose.foundation.text.N0_2
import androidx.compose.foundation.text.l0_2
import androidx.compose.foundation.text.n0_2
import androidx.compose.foundation.text.o0
import androidx.compose.material3.J0_2
import androidx.compose.material3.J1_2
import androidx.compose.material3.L2_2
import androidx.compose.material3.internal.I
import androidx.compose.runtime.E_2
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.g1_2
import androidx.compose.ui.layout.h0_2
import androidx.compose.ui.layout.i0_2
import androidx.lifecycle.r0_2

import app.backhandler.BackHandlerOwner
import app.contentdraw.ContentScope
import app.drawcache.CachedDrawScope
import app.drawing.DrawingScope
import app.drawing.FillStyle
import app.drawing.StrokeStyle
import app.function.Lambda0
import app.function.Lambda1
import app.geometry.PackedOffset
import app.graphics.ColorValue
import app.graphics.GraphicsPath
import app.graphics.LayerScope
import app.graphics.LayerScopeImpl
import app.graphics.PaintBrush
import app.graphics.PathOutline
import app.graphics.ShapeOutline
import app.graphics.ShapeSpec
import app.graphics.SolidColorBrush
import app.grid.GridMeasureHelper
import app.input.EditValue
import app.navigation.BackEventDispatcher
import app.render.DrawCallback
import app.snapshot.ActionHandler
import app.snapshot.ComposeStateHolder
import app.snapshot.StateRegistry
import app.textlayout.AnnotatedRange
import app.textlayout.LayoutResult
import app.textlayout.LinkItem
import app.tokens.SizeTokens
import app.unit.ConstraintsValue
import app.unit.DpValue
import app.unit.IntOffsetValue
import app.util.StoreLookup

import java.util.concurrent.CancellationException

/** Runs one of several small behaviours, selected by [id], on the two captured values. */
class DispatchingLambda(
    val id: Int,
    val first: Any?,
    val second : Any?,

) : Lambda1 {

    /** Same as the primary constructor; the leading argument is not used. */
    constructor(ignored: Any?, first: Any?, second: Any?, id: Int) : this(id, first, second)

    /**
     * Each branch casts first, second and p1 with plain as casts, so a mismatch between the id and
     * the captured types throws ClassCastException when invoked.
     */
    override fun invoke(p1: Any?): Any? = when(id)
    {
        0 -> {
            val lifecycle = first as  Lambda0
            val viewModelStore = second as r0_2
            // The store entry keyed by p1 is removed and its a() called only when the captured
            // lambda returns true; if no entry exists for that key, the safe call skips a().
            if (lifecycle() as Boolean) {
                (StoreLookup.entryModel(viewModelStore)
                    .storesByKey
                    .remove(p1) as r0_2?)?.a()
            }
            Unit
        }
        1 -> {
            val onSubmit = first as BackHandlerOwner
            val dispatcher = second as g_2
            // The event dispatcher is preferred, the back dispatcher is used only when it is null,
            // and when both are null error throws IllegalStateException.
            onSubmit.eventDispatcher?.let { BackEventDispatcher.addHandler(it, dispatcher.c as z_2)
            } ?: onSubmit.backDispatcher?.let {
                val callback: A_2 = dispatcher.b as G
                BackEventDispatcher.addHandler(
                    it.b,
                    callback.createNavigationEventHandler(B_2(callback, null)),
                )
            } ?: error("Unreachable")
            androidx.activity.compose.e_2(0, onSubmit, dispatcher)
        }
        2 -> {
            val animationJob = first as m_2
            val interaction = second as o_2
            animationJob.b(interaction)
            Unit
        }
        3 -> {
            val onDoubleTap = first as GraphicsPath
            val viewport = second as PaintBrush
            val scope = p1 as ContentScope
            // Content is drawn first so the path is painted over it rather than under it.
            scope.drawContent()
            DrawingScope.drawPath(
                scope,
                onDoubleTap,
                viewport,
                0f,
                null,
                60,
            )
            Unit
        }
        4 -> {
            val pageScaleBounds = first as PathOutline
            val viewport = second as PaintBrush
            val onDoubleTap = p1 as ContentScope
            onDoubleTap.drawContent()
            // Same drawing as case 3, except the path comes from the outline's path field.
            DrawingScope.drawPath(
                onDoubleTap,
                pageScaleBounds.path,
                viewport,
                0f,
                null,
                60,
            )
            Unit
        }
        5 -> {
            val interactionSource = first as m_2
            val flinging = second as androidx.compose.foundation.interaction.k
            interactionSource.b(flinging)
            Unit
        }
        6 -> {
            val padding = first as q0_2
            val paddingStart = second as i0_2
            val measurable = p1 as h0_2
            // The r flag selects h0_2.h over h0_2.f; both receive the p and q values rounded to
            // pixels.
            if (padding.r) {
                h0_2.h(
                    measurable,
                    paddingStart,
                    measurable.roundToPx(padding.p),
                    measurable.roundToPx(padding.q),
                )
            } else {
                h0_2.f(
                    measurable,
                    paddingStart,
                    measurable.roundToPx(padding.p),
                    measurable.roundToPx(padding.q),
                )
            }
            Unit
        }
        7 -> {
            val layoutBuilder = first as s0
            val placeable = second as i0_2
            val placementScope = p1 as h0_2
            // The packed value holds x in the high 32 bits and y in the low 32 bits; e.g.
            // 0x0000000500000003 gives x 5 and y 3.
            val cacheKey = (layoutBuilder.p(placementScope) as IntOffsetValue).packedValue
            // The q flag chooses h0_2.i; otherwise h0_2.n is called with the same coordinates plus
            // null and 12.
            if (layoutBuilder.q) {
                h0_2.i(
                    placementScope, placeable,
                    (cacheKey shr 32).toInt(),
                    (cacheKey and 0xffffffffL).toInt(),
                )
            } else {
                h0_2.n(
                    placementScope, placeable,
                    (cacheKey shr 32).toInt(),
                    (cacheKey and 0xffffffffL).toInt(),
                    null,
                    12,
                )
            }
            Unit
        }
        8 -> {
            val insetLayoutModifier = first as u0_2
            val placeable = second as i0_2
            val androidx_compose_ui_layout_measurable = p1 as h0_2
            // Same choice as case 6, driven by the t flag of the inset modifier.
            if (insetLayoutModifier.t) {
                h0_2.h(
                    androidx_compose_ui_layout_measurable, placeable,
                    androidx_compose_ui_layout_measurable.roundToPx(insetLayoutModifier.p),
                    androidx_compose_ui_layout_measurable.roundToPx(insetLayoutModifier.q),
                )
            } else {
                h0_2.f(
                    androidx_compose_ui_layout_measurable, placeable,
                    androidx_compose_ui_layout_measurable.roundToPx(insetLayoutModifier.p),
                    androidx_compose_ui_layout_measurable.roundToPx(insetLayoutModifier.q),
                )
            }
            Unit
        }
        9 -> {
            val snapAnimationSpec = first as T0_2
            val viewportView = second as View
            snapAnimationSpec.a(viewportView)
            androidx.activity.compose.e_2(5, snapAnimationSpec, viewportView)
        }
        10 -> {
            val state = first as x_2
            val scope = second as GridMeasureHelper
            // Builds one (item index, constraints) pair per span of line p1, with indexes counting
            // up from the line's first index and each child's start slot being the sum of earlier
            // spans; e.g. first index 7 and spans 1 and 2 give (7, childConstraints(0, 1)) and (8,
            // childConstraints(1, 2)).
            val lineInfo = state.b(p1 as Int)
            var globalIndex: Int = lineInfo.a
            val spans = lineInfo.b
            // Sized to the span count so the list does not grow while it is filled.
            val list = ArrayList<Pair<Int, ConstraintsValue>>(spans.size)
            var offset = 0
            for (index in 0 until spans.size) {
                val span = (spans[index] as androidx.compose.foundation.lazy.grid.c_2).a.toInt()
                val key = scope.childConstraints(offset, span)
                list.add(Pair(globalIndex, ConstraintsValue(key)))
                globalIndex++
                offset += span
            }
            list
        }
        11 -> {
            val state = first as GridMeasureHelper
            val lineMapping = second as androidx.compose.foundation.lazy.grid.m_2
            val lineIndex = p1 as Int
            val line = state.spanLayoutProvider as x_2
            val slotCount = line.i
            // The line's span is used both as the width for childConstraints starting at slot 0
            // and as an argument to v.
            val span = line.e(lineIndex)
            lineMapping.v(state.childConstraints(0, span), lineIndex, 0, span, lineMapping.f)
        }
        12 -> {
            val testScope = first as androidx.compose.foundation.lazy.layout.d_2
            val constraints = second  as androidx.compose.foundation.lazy.layout.e_2
            // Both fields are set to null after release and complete, so a repeated call finds
            // null and does nothing more.
            testScope.p?.release()
            testScope.p = null
            constraints.c?.complete(Unit)
            constraints.c = null
            Unit
        }
        13 -> {
            val block = first as c0_2
            val key = second

            block.d.i(key)
            androidx.activity.compose.e_2(6, block, key)
        }
        14 -> {
            val onTextValueChange = first  as StateRegistry
            val state = second as ComposeStateHolder
            val mapInitialUpdate = p1 as Map<Any?, Any?>
            c0_2(onTextValueChange, mapInitialUpdate, state)
        }
        15 -> {
            val start = first as EditValue?
            val end  = second as Lambda1
            // end is called only when the new value differs from the captured start by equals; an
            // equal value, including both being null, is dropped.
            val edit = p1 as EditValue?
            if (start != edit) { end(edit)
            }
            Unit
        }
        16 -> {
            val cursorAnimationOn = first as l0_2
            val selectionPath = second  as PaintBrush
            val scope = p1 as ContentScope
            scope.drawContent()
            // The rect is drawn when either state flag is true; with both false only the content
            // is drawn.
            if (cursorAnimationOn.s.value as Boolean || cursorAnimationOn.t.value as Boolean) {
                DrawingScope.drawRect(scope, selectionPath, 0L, 0L, 0f, null, 126)
            }
            Unit
        }
        17 -> {
            val decorations = first as List<*>
            val textOffset  = second as o0
            val padding = p1 as h0_2
            // When m returns null nothing is placed; a decoration without an offset lambda is
            // placed at packed offset 0L.
            androidx.compose.foundation.text.A_2.m(decorations, textOffset.a)?.forEach { entry ->
                val (decoration, decorationOffset) = entry as Pair<i0_2, Lambda0?>
                h0_2.g(
                    padding,
                    decoration,
                    decorationOffset?.let { (it() as IntOffsetValue).packedValue } ?: 0L,
                )
            }
            Unit
        }
        18 -> {
            val onDispose = first as androidx.compose.runtime.i0_2
            val viewModelStoreRegistry = second as m_2
            E0_2(0, onDispose, viewModelStoreRegistry)
        }
        19 -> {
            val semantics = first as AnnotatedRange
            val b = (second as n0_2).b
            val run = p1 as androidx.compose.foundation.text.s0
            val selectionState = semantics.item as LinkItem
            val state = selectionState.styles()
            val getTextLayoutResult = state?.style
            // Style layers merge in a fixed order, base then focused then hovered then pressed,
            // each taken only if its bit in b.l() is set: 1 for focused, 2 for hovered, 4 for
            // pressed. E.g. l() of 5 with base style S gives S merged with focused, then with null
            // for hovered, then with pressed.
            var selectLeft = if ((b.l() and 1) != 0) selectionState.styles()?.focusedStyle else null
            if (getTextLayoutResult != null) {
                selectLeft = getTextLayoutResult.merge(selectLeft)
            }
            var selectRight = if ((b.l() and 2) != 0) selectionState.styles()?.hoveredStyle else null
            if (selectLeft != null) {
                selectRight = selectLeft.merge(selectRight)
            }
            val selectAll = if ((b.l() and 4) != 0) selectionState.styles()?.pressedStyle else null
            val copyText = if (selectRight != null) selectRight.merge(selectAll) else selectAll
            // The merged style, null when no layer applies, is wrapped with the range in an
            // ActionHandler, and the result of run.a.c is stored in run.b.
            run.b =
                run.a.c(ActionHandler(kotlin.jvm.internal.z_2(), semantics, copyText, 3))
            Unit
        }
        20 -> {
            val afterOffset = first as N0_2
            val topOffsetFromLine = second as AnnotatedRange
            val z = p1 as LayerScope
            val offsetInText = afterOffset.b
            val layoutState = afterOffset.a
            // A clip path is produced only when the captured text equals the text of the current
            // layout input; otherwise, or when there is no layout or N0_2.c returns null, the
            // layer is left unchanged.
            val layoutResult = layoutState.value as LayoutResult?

            val line = if (offsetInText == layoutResult?.layoutInput?.text) {
                (layoutState.value as LayoutResult?)?.let {
                        textLayoutResult ->
                    val paragraphs = textLayoutResult.multiParagraph
                    N0_2.c(topOffsetFromLine, textLayoutResult)
                        ?.let {
                                tuple ->
                            val end = tuple.end
                            val start = tuple.start
                            textLayoutResult.pathForRange(
                                start,
                                end,
                            ).also {
                                val textStart = textLayoutResult.boundingBox(start)
                                // end is exclusive, so end - 1 is the last character of the range.
                                val lastOffset = end - 1
                                val endOfPreviousLine = textLayoutResult.boundingBox(lastOffset)
                                // When the range sits on one line, the horizontal shift uses the
                                // smaller of the first and last characters' left edges; across
                                // lines it is 0, so the path keeps its x positions.
                                val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastOffset)) {
                                    Math.min(endOfPreviousLine.left, textStart.left)
                                } else {
                                    0f
                                }
                                val top = textStart.top
                                // Packs (left, top) and flips both sign bits, moving the path by the negated offset.
                                it.translate(
                                    ((top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32))
                                        xor -0x7fffffff80000000L,
                                )
                            }
                        }
                }
            } else {
                null
            }
            if (line != null) {
                val a = M0_2(line)
                z as LayerScopeImpl
                z.setShape(a)
                z.setClip(
                    true,
                )
            }
            Unit
        }
        21 -> {
            val textPaddingEnd = first as List<Pair<i0_2, IntOffsetValue>>?
            val currentCharacterBoundingBoxes  = second as List<Pair<i0_2, Lambda0?>>?
            val padding = p1 as h0_2
            // Fixed offsets are placed first, then entries whose offset lambda is evaluated at
            // placement time; a null lambda places at 0L and a null list is skipped.
            textPaddingEnd?.forEach { (placeable, offset) ->
                h0_2.g(padding, placeable, offset.packedValue)
            }
            currentCharacterBoundingBoxes?.forEach {
                (decorationBox, boundingBox) ->
                h0_2.g(
                    padding,
                    decorationBox,
                    boundingBox?.let { (it() as IntOffsetValue).packedValue } ?: 0L,
                )
            }
            Unit
        }
        22 -> {
            val topPadding = first as GraphicsPath
            val selectState = second  as J0_2
            val run = p1 as ContentScope
            run.drawContent()
            // The !! throws NullPointerException if y is null; otherwise its current color is read
            // on each draw and fills the path over the content.
            val animatable = selectState.y!!
            val color = (animatable.d() as ColorValue).value
            DrawingScope.drawPath(
                run, topPadding, SolidColorBrush(color),
                0f, null, 60,
            )
            Unit
        }
        23 -> {
            val onDraw = first as g1_2
            val lastMeasuredTextFieldWidth = second as g1_2
            val wallpaperParallaxOffset = p1 as DrawingScope
            wallpaperParallaxOffset.run {
                // The ring's radius is half the token diameter minus half the stroke width, so the
                // stroke stays within the diameter; e.g. a 20 px diameter and 2 px stroke give
                // radius 9.
                val drawingCacheExecutor = toPx(J1_2.c)
                val hoverProgress = (onDraw.value as ColorValue).value
                val diameter = SizeTokens.diameter
                val half = 2f
                val borderWidth = toPx(diameter / half)
                val dragOffset = drawingCacheExecutor / half
                DrawingScope.drawCircle(
                    this,
                    hoverProgress,
                    borderWidth - dragOffset,
                    0L,
                    StrokeStyle(drawingCacheExecutor, 0f, 0, 0, 30),
                    108,
                )

                // A positive dp value in the second state adds a filled circle of that radius,
                // again reduced by half the stroke width; zero or negative draws nothing more.
                if (DpValue.compare((lastMeasuredTextFieldWidth.value as DpValue).value, 0f) > 0) {
                    DrawingScope.drawCircle(
                        this,
                        (onDraw.value as ColorValue).value,
                        toPx((lastMeasuredTextFieldWidth.value as DpValue).value) - dragOffset,
                        0L,
                        FillStyle.instance,
                        108,
                    )
                }
            }
            Unit
        }
        24 -> {
            val contentPadding = first as I
            val contentPaddingStart = second as S0_2
            val direction = p1 as S0_2
            contentPadding.a.value = androidx.compose.foundation.layout.J(contentPaddingStart, direction)
            Unit
        }
        25 -> {
            val onDraw = first as g1_2
            val cursorBrush = second as androidx.compose.runtime.i0_2
            val cursorRect = p1 as PackedOffset
            // Scales the incoming offset by the current factor and writes the state only when a
            // coordinate changed; e.g. offset (10, 4) with factor 2 stores (20, 8), and a repeat
            // of the same input writes nothing.
            val textCursorBrush = (onDraw.value as Number).toFloat()
            val startX = Float.fromBits((cursorRect.packedValue shr 32).toInt()) * textCursorBrush
            val startY = Float.fromBits((cursorRect.packedValue and 0xffffffffL).toInt()) * textCursorBrush
            if (Float.fromBits(((cursorBrush.value as PackedOffset).packedValue shr 32).toInt()) != startX
                ||
                Float.fromBits(((cursorBrush.value as PackedOffset).packedValue and 0xffffffffL).toInt()) != startY
            ) {
                // x goes into the high 32 bits and y into the low 32 bits, the same layout read
                // above.
                cursorBrush.value = PackedOffset((startX.toRawBits()
                    .toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL))
            }
            Unit
        }
        26 -> {
            val textStyle = first as ShapeSpec
            val onSubmit = second as L2_2
            val it = p1 as CachedDrawScope
            // The outline is created from the cached size and layout direction in the
            // cache-building step and captured by the case 27 callback, which draws it with the
            // result of onSubmit.a() on each draw.
            val onDraw = textStyle.createOutline(it.cacheParams.size(), it.cacheParams.layoutDirection, it)

            it.buildDrawResult(
                DrawCallback(
                    DispatchingLambda(27, onDraw, onSubmit),
                    2,
                )
            )
        }
        27 -> {
            val onAutofill = first as ShapeOutline
            val onSubmit = second as L2_2
            val scope = p1 as DrawingScope
            ShapeOutline.draw(
                scope,
                onAutofill,
                onSubmit.a(),
            )
            Unit
        }
        28 -> {
            val running = first as E_2
            val afterCompositionValueSetters = second as O_2?
            (running as androidx.compose.runtime.z_2).A(p1)
            afterCompositionValueSetters?.a(p1)
            Unit
        }
        else -> {
            // Runs under the lock frameClock.c so the stored exception and the ShutDown state
            // change together for other holders of that lock.
            val frameClock = first as I0_2
            var exception = second as Throwable?
            var cause = p1 as Throwable?
            synchronized(frameClock.c) {
                // With a non-null exception, a non-cancellation cause is attached as suppressed; a
                // null exception is stored as is and the cause dropped.
                if (exception != null) {
                    if (cause != null) {
                        // A cancellation is not recorded as a suppressed cause.
                        if (cause is CancellationException) cause = null
                        if (cause != null) { exception!!.addSuppressed(cause!!) }
                    }
                }
                frameClock.e = exception
                // ShutDown is set even when no exception is given.
                frameClock.w.value = F0_2.ShutDown
            }
            Unit
        }
    }
}
