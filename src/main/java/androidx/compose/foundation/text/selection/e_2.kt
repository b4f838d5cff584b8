/*
 * Renders one of four selectable item bodies, picked by variant, with data holding the item and
 * selected switching parts of the layout on or off. Variant 0 turns a click callback into a
 * modifier whose drawing block is rebuilt only when the content color, callback or selection
 * changes. Variant 1 shows a JewelryGameVO icon, name and selection square; variant 2 shows a
 * JewelryInfoVO image card with tags, name and, when not selected, price and stock rows; any other
 * variant shows a CDKeyProductItem card with image, name, an optional price badge and up to three
 * tags. Every layout node is opened through composer.g0 and the NodeOps setters and later closed
 * with composer.p(true), so opens and closes must stay balanced inside each branch.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.foundation.layout.D0_2
import androidx.compose.foundation.layout.J0_2
import androidx.compose.material3.G0_2
import androidx.compose.material3.M_2
import androidx.compose.material3.N_2
import androidx.compose.material3.X2_2
import androidx.compose.material3.k3_2
import androidx.compose.material3.l3_2
import com.galnolio.core.ui.components.AppAsyncImageWithState_3bbRW2s
import com.galnolio.core.ui.components.AppImageScaleMode
import com.galnolio.core.ui.components.VSpacer__orJrPs
import com.peldeto.stm.data.model.CDKeyProductItem
import com.peldeto.stm.data.model.JewelryGameVO
import com.peldeto.stm.data.model.JewelryInfoVO
import drawing.DrawModifiers
import app.function.Lambda0
import app.function.Lambda1
import app.function.Lambda3
import graphics.Colors
import graphics.GraphicsDefaults
import graphics.SolidBrush
import app.permission.parse.AppUtils
import node.NodeOps
import nodekeys.NodeKeys
import shapes.CornerPercent
import shapes.CornerShape
import shapes.RoundedShapes
import app.lifecycle.KeyJoiner
import app.ui.lambda.AnnotatedStringBuilder
import app.ui.lambda.SpanStyle
import app.ui.lambda.TextStyle
import units.ComposeItemContent
import vector.LineTo
import vector.MoveTo
import vector.PathDefaults
import vector.PathNodes
import vector.RelativeLineTo
import vector.VectorBuilder

/**
 * The three fields are fixed at construction and read by every call; data must have the type that
 * the chosen variant casts it to, or the cast in invoke throws ClassCastException.
 */
class e_2(
    @JvmField val data: Any?,
    @JvmField val selected: Boolean,
    @JvmField val variant: Int
) : Lambda3 {
    /**
     * Variants 0, 1 and 2 each pick their own branch, and every other value, negative ones
     * included, falls to the CDKeyProductItem branch. In variant 0 the first argument is a
     * modifier and a new modifier is returned; in the other branches first is unused and the
     * result is Unit.
     */
    override fun invoke(first: Any?, composerArg: Any?, changed: Any?): Any? = when (variant) {
        0 -> {
            val onClick = data as Lambda0
            val modifier = first as androidx.compose.ui.t_2
            val currentComposer = composerArg as androidx.compose.runtime.t_2
            // The group opened here with key -196777734 is closed by p(false) just before the
            // modifier is returned, so the remembered value below lives inside that group.
            currentComposer.c0(-196777734)
            val contentColor = (currentComposer.j(i0_2.a) as h0_2).a
            // Kotlin's or on Booleans does not short-circuit, so e, f and g all run on every call
            // even when an earlier one already reported a change.
            val shouldUpdate = currentComposer.e(contentColor) or currentComposer.f(onClick) or currentComposer.g(selected)
            // Q returns the value kept from the previous pass, and n0 replaces it only in the
            // branch below, so an unchanged content color, callback and selection reuse the same
            // f_2 instance.
            var updatedClickable = currentComposer.Q()
            // Rebuilds the remembered block only when its inputs changed
            if (shouldUpdate || updatedClickable === androidx.compose.runtime.n_2.a) {
                updatedClickable = f_2(contentColor, onClick, selected)
                currentComposer.n0(updatedClickable)
            }
            // drawWith receives the incoming modifier and the remembered block, so the selection
            // state and content color reach drawing only through the f_2 constructor arguments.
            val drawModifier = DrawModifiers.drawWith(modifier, updatedClickable as Lambda1)
            currentComposer.p(false)
            drawModifier
        }
        1 -> {
            // Builds a full-width column holding the game icon, the game name, and a full-width
            // box of height 26 that shows a check icon when selected and an outlined circle
            // otherwise.
            val item = data as JewelryGameVO
            val composer = composerArg as androidx.compose.runtime.t_2
            val flags = changed as Int
            // The low bits of changed decide whether this pass may be skipped: flags 16 masks to
            // 16, so shouldCompose is false, while 17 masks to 17 and 0 masks to 0, both giving
            // true. When composer.T rejects the pass, the else branch calls composer.W and nothing
            // is emitted.
            val shouldCompose = (flags and 0x11) != 16
            if (composer.T(flags and 1, shouldCompose)) {
                val modifier = androidx.compose.ui.q.b
                val fillWidth = J0_2.d(modifier, 1.0f)
                val verticalPadding = 10f
                // verticalPadding (10) goes to d_2.C here and again on the name text below, so
                // changing it moves both gaps together.
                val columnModifier = androidx.compose.foundation.layout.d_2.C(fillWidth, 0.0f, verticalPadding, 0.0f,
                    0.0f, 13)
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.j.c,
                    androidx.compose.ui.d_2.n, composer, 48)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
                val createNode = NodeOps.create
                // Node setup runs in a fixed order: g0 starts the node, S_3 selects between
                // creating it with NodeOps.create through k and reusing it through q0, and then
                // the measure policy, locals, key hash and modifier are set. This column is closed
                // by the second of the two p(true) calls at the end of the branch.
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, columnPolicy)
                val setLocals = NodeOps.setLocals
                androidx.compose.runtime.j.w(setLocals, composer, locals)
                val setKeyHash = NodeOps.setKeyHash
                androidx.compose.runtime.j.m(composer, keyHash, setKeyHash)
                val applyNode = NodeOps.applyNode
                androidx.compose.runtime.j.s(composer, applyNode)
                val setModifier = NodeOps.setModifier
                androidx.compose.runtime.j.w(setModifier, composer, materialized)
                val gameIconUrl = item.gameIconUrl
                val gameName = item.gameName
                val scaleMode = AppImageScaleMode.FillBounds
                val iconModifier = J0_2.k(modifier, 34f)
                // background starts as white and is read for the icon before it may be reassigned
                // further down; moving that reassignment above the icon call would give the icon
                // the selected color as well.
                var background = Colors.white
                AppAsyncImageWithState_3bbRW2s(gameIconUrl, gameName,
                    androidx.compose.foundation.k.e(iconModifier, background, RoundedShapes.roundedPercent(6)), null,
                    null, scaleMode, null, 0.0f, 0, true, false, null, null, null, null, composer, 805502976, 0, 32216)
                // toString on a null gameName yields the text null, whereas the image call above
                // receives gameName unchanged.
                val nameText = item.gameName.toString()
                val nameStyle = TextStyle.copyDefault((composer.j(l3_2.a) as k3_2).k_2, 0L,
                    ComposeItemContent.sp(14), null, null, 0L, null, 0L, null, 16777213)
                val nameColor = (composer.j(N_2.a) as M_2).a
                X2_2.b(nameText, androidx.compose.foundation.layout.d_2.C(modifier, 0.0f, 8f, 0.0f, verticalPadding, 5),
                    nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 48, 0, 131064)
                val boxModifier = J0_2.f(J0_2.d(modifier, 1.0f), 26f)
                // In both cases checkTint ends up white. Only the box background changes, from
                // white to the color built from 4279177751L when selected.
                val checkTint: Long
                if (selected) {
                    val selectedColor = GraphicsDefaults.colorFromLong(4279177751L)
                    checkTint = background
                    background = selectedColor
                } else {
                    checkTint = background
                }
                val boxBackground = androidx.compose.foundation.k.e(boxModifier, background,
                    GraphicsDefaults.rectangleShape)
                // This box is nested in the column and is closed by the first of the two p(true)
                // calls, before the column closes.
                val boxPolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.e, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = androidx.compose.ui.a_2.c(composer, boxBackground)
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, boxPolicy)
                androidx.compose.runtime.j.w(setLocals, composer, boxLocals)
                NodeKeys.updateKeyHash(boxKeyHash, composer, setKeyHash, composer, applyNode)
                androidx.compose.runtime.j.w(setModifier, composer, boxMaterialized)
                // Both branches open a group with their own key and close it with p(false), which
                // keeps the selected and unselected contents apart between passes.
                if (selected) {
                    composer.c0(237722391)
                    // The check icon is built once and cached
                    var checkIcon = AppUtils.checkIcon
                    // The vector is built only while AppUtils.checkIcon is null. After the first
                    // selected item composes, every later item reuses that same object.
                    if (checkIcon == null) {
                        val builder = VectorBuilder("Filled.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val fill = SolidBrush(Colors.black)
                        val nodes = ArrayList<Any>(32)
                        // Traced in 24 by 24 units, the path starts at (9, 16.17), goes to (4.83,
                        // 12), steps by (-1.42, 1.41) to (3.41, 13.41), goes to (9, 19), then to
                        // (21, 7), steps by (-1.41, -1.41) to (19.59, 5.59), and closes back to
                        // the start. The result is a check-mark outline filled black.
                        nodes.add(MoveTo(9.0f, 16.17f))
                        nodes.add(LineTo(4.83f, 12.0f))
                        nodes.add(RelativeLineTo(-1.42f, 1.41f))
                        nodes.add(LineTo(9.0f, 19.0f))
                        nodes.add(LineTo(21.0f, 7.0f))
                        nodes.add(RelativeLineTo(-1.41f, -1.41f))
                        nodes.add(PathNodes.close)
                        VectorBuilder.addPath(builder, nodes, fill)
                        checkIcon = builder.build()
                        AppUtils.checkIcon = checkIcon
                    }
                    // G0_2.b receives the cached vector, the label selected, a modifier built with
                    // 16, and checkTint.
                    G0_2.b(checkIcon, "selected", J0_2.k(modifier, 16f), checkTint, composer, 3504, 0)
                    composer.p(false)
                } else {
                    composer.c0(238088439)
                    val circleModifier = J0_2.k(modifier, 16f)
                    // The unselected marker gets a 1-wide border in the color built from
                    // 4293125608L. CornerPercent(50) on all four corners rounds a shape of equal
                    // width and height into a circle.
                    val borderColor = GraphicsDefaults.colorFromLong(4293125608L)
                    val corner = CornerPercent(50)
                    androidx.compose.foundation.layout.q.a(androidx.compose.foundation.k.g(circleModifier, 1f,
                        borderColor, CornerShape(corner, corner, corner, corner)), composer, 0)
                    composer.p(false)
                }
                // The first p(true) closes the box and the second closes the column, the reverse
                // of the order in which they were opened.
                composer.p(true)
                composer.p(true)
            } else {
                composer.W()
            }
            Unit
        }
        2 -> {
            // Builds a full-width box of height 108 holding a placeholder, the item image and a
            // tag row. The item name follows, then, only when not selected, the price and stock
            // rows, and finally a spacer.
            val item = data as JewelryInfoVO
            val composer = composerArg as androidx.compose.runtime.t_2
            val flags = changed as Int
            val shouldCompose = (flags and 0x11) != 16
            if (composer.T(flags and 1, shouldCompose)) {
                val modifier = androidx.compose.ui.q.b
                val boxModifier = J0_2.f(J0_2.d(modifier, 1.0f), 108f)
                val boxPolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = androidx.compose.ui.a_2.c(composer, boxModifier)
                val createNode = NodeOps.create
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, boxPolicy)
                val setLocals = NodeOps.setLocals
                androidx.compose.runtime.j.w(setLocals, composer, locals)
                val setKeyHash = NodeOps.setKeyHash
                androidx.compose.runtime.j.m(composer, keyHash, setKeyHash)
                val applyNode = NodeOps.applyNode
                androidx.compose.runtime.j.s(composer, applyNode)
                val setModifier = NodeOps.setModifier
                androidx.compose.runtime.j.w(setModifier, composer, materialized)
                // The resource from com.bumptech.glide.d_2.u is emitted into the box before the
                // item image, so it comes first in the box's child order.
                val placeholder = com.bumptech.glide.d_2.u(2131755034, composer, 0)
                val fillMax = J0_2.c
                androidx.compose.foundation.k.b(placeholder, null, fillMax, null, androidx.compose.ui.layout.j.a, 0.0f,
                    null, composer, 25016, 104)
                val itemPicUrl = item.itemPicUrl
                // A null itemPicUrl falls back to a fixed image address, so the image call never
                // gets null here; an empty string is passed through as it is.
                val imageUrl = itemPicUrl
                    ?: "https://i1.hdslb.com/bfs/archive/5d8ddd1dd28d4c0ceba35bcd392153470b919fd3.jpg"
                val itemName = item.itemName
                val scaleMode = AppImageScaleMode.FillHeight
                AppAsyncImageWithState_3bbRW2s(imageUrl, itemName,
                    androidx.compose.foundation.layout.v_2.a.a(fillMax, androidx.compose.ui.d_2.e), null, null,
                    scaleMode, null, 0.0f, 0, true, false, null, null, null, null, composer, 805502976, 0, 32216)
                val tagsAnchor = androidx.compose.foundation.layout.v_2.a.a(modifier, androidx.compose.ui.d_2.a)
                val smallPadding = 6f
                val tagsModifier = androidx.compose.foundation.layout.d_2.z(tagsAnchor, smallPadding, 10f)
                val tagSpacing = 4f
                // tagSpacing (4) sets the gap between tags and is reused below for each tag's
                // corner radius and padding, so all three change together.
                val tagsPolicy = D0_2.a(androidx.compose.foundation.layout.j.i(tagSpacing),
                    androidx.compose.ui.d_2.j, composer, 6)
                val tagsKeyHash = composer.T.hashCode()
                val tagsLocals = composer.l()
                val tagsMaterialized = androidx.compose.ui.a_2.c(composer, tagsModifier)
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, tagsPolicy)
                androidx.compose.runtime.j.w(setLocals, composer, tagsLocals)
                NodeKeys.updateKeyHash(tagsKeyHash, composer, setKeyHash, composer, applyNode)
                androidx.compose.runtime.j.w(setModifier, composer, tagsMaterialized)
                val itemTags = item.itemTags
                // A null tag list still opens and closes a group under its own key, so the
                // structure stays balanced with or without tags. An empty list takes the other
                // branch, and its loop emits nothing.
                if (itemTags == null) {
                    composer.c0(-772551971)
                    composer.p(false)
                } else {
                    composer.c0(-772551970)
                    for (tag in itemTags) {
                        // The text style is looked up again for every tag. Each tag gets a
                        // background from colorFromInt(1291845632) with corners of tagSpacing and
                        // padding of tagSpacing and 1.
                        val tagStyle = TextStyle.copyDefault((composer.j(l3_2.a) as k3_2).o, 0L,
                            ComposeItemContent.sp(10), null, null, 0L, null, 0L, null, 16777213)
                        val tagColor = Colors.white
                        X2_2.b(tag,
                            androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.k.e(modifier,
                                GraphicsDefaults.colorFromInt(1291845632), RoundedShapes.roundedDp(tagSpacing)),
                                tagSpacing, 1f), tagColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, tagStyle, composer,
                            384, 0, 131064)
                    }
                    composer.p(false)
                }
                // The first p(true) closes the tags row and the second closes the outer box, so
                // the name and price rows that follow are siblings of the box, not children of it.
                composer.p(true)
                composer.p(true)
                val itemNameOrNull = item.itemName
                // A null itemName shows as empty text here, while the image call above receives it
                // unchanged.
                val nameText = itemNameOrNull ?: ""
                val typography = l3_2.a
                val nameStyle = TextStyle.copyDefault((composer.j(typography) as k3_2).j, 0L,
                    ComposeItemContent.sp(14), null, null, 0L, null, 0L, null, 16777213)
                val contentColorLocal = N_2.a
                val nameColor = (composer.j(contentColorLocal) as M_2).a
                X2_2.b(nameText, androidx.compose.foundation.layout.d_2.C(modifier, smallPadding, smallPadding,
                    smallPadding, 0.0f, 8), nameColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, nameStyle, composer, 0,
                    24960, 110584)
                // Selected items skip both the price and stock rows; the else branch only opens
                // and closes an empty group.
                if (!selected) {
                    composer.c0(2066616955)
                    // The stock row is opened inside this row after the price text, so with
                    // spaceBetween the price sits at the start and the stock row at the end.
                    val priceRowModifier = J0_2.d(androidx.compose.foundation.layout.d_2.A(modifier, smallPadding, 0.0f,
                        2), 1.0f)
                    val spaceBetween = androidx.compose.foundation.layout.j.g
                    val centerVertically = androidx.compose.ui.d_2.k
                    val priceRowPolicy = D0_2.a(spaceBetween, centerVertically, composer, 54)
                    val priceRowKeyHash = composer.T.hashCode()
                    val priceRowLocals = composer.l()
                    val priceRowMaterialized = androidx.compose.ui.a_2.c(composer, priceRowModifier)
                    val rowCreateNode = NodeOps.create
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(rowCreateNode)
                    } else {
                        composer.q0()
                    }
                    val rowSetMeasurePolicy = NodeOps.setMeasurePolicy
                    androidx.compose.runtime.j.w(rowSetMeasurePolicy, composer, priceRowPolicy)
                    val rowSetLocals = NodeOps.setLocals
                    androidx.compose.runtime.j.w(rowSetLocals, composer, priceRowLocals)
                    val rowSetKeyHash = NodeOps.setKeyHash
                    androidx.compose.runtime.j.m(composer, priceRowKeyHash, rowSetKeyHash)
                    val rowApplyNode = NodeOps.applyNode
                    androidx.compose.runtime.j.s(composer, rowApplyNode)
                    val rowSetModifier = NodeOps.setModifier
                    androidx.compose.runtime.j.w(rowSetModifier, composer, priceRowMaterialized)
                    composer.c0(-551944701)
                    // The price is a single annotated string with two spans: the currency mark at
                    // 10 sp and the amount at 16 sp, both bold and in the content color.
                    val priceBuilder = AnnotatedStringBuilder()
                    val currencySize = ComposeItemContent.sp(10)
                    val bold = androidx.compose.ui.text.font.r_2.h
                    val currencyColor = (composer.j(contentColorLocal) as M_2).a
                    val currencyStyleIndex = priceBuilder.pushStyle(SpanStyle(currencyColor, currencySize, bold, null,
                        null, null, null, 0L, null, null, null, 0L, null, null, 65528))
                    // Each pushStyle is paired with pop in a finally block. The span is therefore
                    // closed even if append throws, and later pushes start from a balanced style
                    // stack.
                    try {
                        priceBuilder.append("\u00a5")
                    } finally {
                        priceBuilder.pop(currencyStyleIndex)
                    }
                    val priceSize = ComposeItemContent.sp(16)
                    val priceColor = (composer.j(contentColorLocal) as M_2).a
                    val priceStyleIndex = priceBuilder.pushStyle(SpanStyle(priceColor, priceSize, bold, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 65528))
                    try {
                        val minSellUnitPrice = item.minSellUnitPrice
                        // minSellUnitPrice is used when present, and suggestionSellPrice
                        // otherwise. If both are null, the nullable toString gives the text null.
                        priceBuilder.append((minSellUnitPrice ?: item.suggestionSellPrice).toString())
                    } finally {
                        priceBuilder.pop(priceStyleIndex)
                    }
                    val priceText = priceBuilder.toAnnotatedString()
                    composer.p(false)
                    // priceStyle is built with 16 sp and bold, which matches the amount span.
                    val priceStyle = TextStyle.copyDefault((composer.j(typography) as k3_2).h, 0L,
                        ComposeItemContent.sp(16), bold, null, 0L, null, 0L, null, 16777209)
                    X2_2.c(priceText, null, (composer.j(contentColorLocal) as M_2).a, 0L, 0L, 0L, 0, false, 0, 0,
                        null, null, priceStyle, composer, 0, 262138)
                    val stockRowModifier = androidx.compose.foundation.layout.d_2.C(modifier, 0.0f, tagSpacing, 0.0f,
                        0.0f, 13)
                    val stockRowPolicy = D0_2.a(androidx.compose.foundation.layout.j.i(tagSpacing), centerVertically,
                        composer, 54)
                    val stockRowKeyHash = composer.T.hashCode()
                    val stockRowLocals = composer.l()
                    val stockRowMaterialized = androidx.compose.ui.a_2.c(composer, stockRowModifier)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(rowCreateNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(rowSetMeasurePolicy, composer, stockRowPolicy)
                    androidx.compose.runtime.j.w(rowSetLocals, composer, stockRowLocals)
                    NodeKeys.updateKeyHash(stockRowKeyHash, composer, rowSetKeyHash, composer, rowApplyNode)
                    androidx.compose.runtime.j.w(rowSetModifier, composer, stockRowMaterialized)
                    // The stock icon, labelled stock, and the count text share the color from
                    // 4287467669L.
                    val stockIcon = com.bumptech.glide.d_2.u(2131755055, composer, 0)
                    val stockColor = GraphicsDefaults.colorFromLong(4287467669L)
                    G0_2.a(stockIcon, "stock", J0_2.f(modifier, 16f), stockColor, composer, 3512, 0)
                    // KeyJoiner.join receives sellItemCount as it is, null included, together with
                    // a fixed suffix.
                    val stockText = KeyJoiner.join(item.sellItemCount, "\u4ef6\u5728\u552e")
                    val stockStyle = TextStyle.copyDefault((composer.j(typography) as k3_2).l, 0L,
                        ComposeItemContent.sp(11), null, null, 0L, null, 0L, null, 16777213)
                    X2_2.b(stockText, null, GraphicsDefaults.colorFromLong(4287467669L), 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, stockStyle, composer, 384, 0, 131066)
                    androidx.compose.animation.f_2.x(composer, true, true, false)
                } else {
                    composer.c0(-357381109)
                    composer.p(false)
                }
                // The spacer of smallPadding (6) is emitted whether or not the item is selected,
                // so selected cards keep the same bottom gap.
                VSpacer__orJrPs(smallPadding, null, composer, 6, 2)
            } else {
                composer.W()
            }
            Unit
        }
        else -> {
            // Builds a column holding an image box of height 80, the game name, a price badge
            // shown only when not selected, and at most three tags.
            val item = data as CDKeyProductItem
            val composer = composerArg as androidx.compose.runtime.t_2
            val flags = changed as Int
            val shouldCompose = (flags and 0x11) != 16
            val forceFlag = flags and 1
            if (composer.T(forceFlag, shouldCompose)) {
                val columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.j.c,
                    androidx.compose.ui.d_2.m, composer, 0)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val modifier = androidx.compose.ui.q.b
                val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                val createNode = NodeOps.create
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                val setMeasurePolicy = NodeOps.setMeasurePolicy
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, columnPolicy)
                val setLocals = NodeOps.setLocals
                androidx.compose.runtime.j.w(setLocals, composer, locals)
                val setKeyHash = NodeOps.setKeyHash
                androidx.compose.runtime.j.m(composer, keyHash, setKeyHash)
                val applyNode = NodeOps.applyNode
                androidx.compose.runtime.j.s(composer, applyNode)
                val setModifier = NodeOps.setModifier
                androidx.compose.runtime.j.w(setModifier, composer, materialized)
                val imageBoxModifier = J0_2.f(J0_2.d(modifier, 1.0f), 80f)
                val imageBoxPolicy = androidx.compose.foundation.layout.q.d(androidx.compose.ui.d_2.a, false)
                val imageBoxKeyHash = composer.T.hashCode()
                val imageBoxLocals = composer.l()
                val imageBoxMaterialized = androidx.compose.ui.a_2.c(composer, imageBoxModifier)
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, imageBoxPolicy)
                androidx.compose.runtime.j.w(setLocals, composer, imageBoxLocals)
                NodeKeys.updateKeyHash(imageBoxKeyHash, composer, setKeyHash, composer, applyNode)
                androidx.compose.runtime.j.w(setModifier, composer, imageBoxMaterialized)
                val placeholder = com.bumptech.glide.d_2.u(2131755034, composer, 0)
                val fillMax = J0_2.c
                androidx.compose.foundation.k.b(placeholder, null, fillMax, null, androidx.compose.ui.layout.j.a, 0.0f,
                    null, composer, 25016, 104)
                val gamePicUrls: Collection<String>? = item.gamePicUrls
                val imageUrl: String?
                if (gamePicUrls != null && !gamePicUrls.isEmpty()) {
                    val firstPicUrls = item.gamePicUrls
                    imageUrl = if (firstPicUrls != null) firstPicUrls.get(0) else null
                } else {
                    imageUrl = ""
                }
                val gameName = item.gameName
                val scaleMode = AppImageScaleMode.FillBounds
                AppAsyncImageWithState_3bbRW2s(imageUrl, gameName,
                    androidx.compose.foundation.layout.v_2.a.a(fillMax, androidx.compose.ui.d_2.e), null, null,
                    scaleMode, null, 0.0f, 0, true, false, null, null, null, null, composer, 805502976, 0, 32216)
                // This closes only the image box. The column stays open for the name, badge and
                // tags, and is closed by the last p(true) in the branch.
                composer.p(true)
                val gameNameOrNull = item.gameName
                val nameText = gameNameOrNull ?: ""
                val typography = l3_2.a
                val nameStyle = TextStyle.copyDefault((composer.j(typography) as k3_2).h, 0L,
                    ComposeItemContent.sp(14), androidx.compose.ui.text.font.r_2.f, null, 0L, null, 0L, null,
                    16777209)
                val contentColorLocal = N_2.a
                val nameColor = (composer.j(contentColorLocal) as M_2).a
                val tinyPadding = 2f
                val sidePadding = 8f
                val topPadding = 6f
                // The name text uses sidePadding 8, topPadding 6 and tinyPadding 2, with 8 as the
                // last argument of d_2.C.
                X2_2.b(nameText, androidx.compose.foundation.layout.d_2.C(modifier, sidePadding, topPadding,
                    tinyPadding, 0.0f, 8), nameColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, nameStyle, composer, 0,
                    24960, 110584)
                if (!selected) {
                    composer.c0(1828601945)
                    val badgeTopPadding = 4f
                    // The same 4 serves as the badge's top offset and as its horizontal inner
                    // padding, alongside 3. The badge background comes from 4294178038L with
                    // corners of tinyPadding (2).
                    val badgeHorizontalPadding = badgeTopPadding
                    val badgeModifier = androidx.compose.foundation.layout.d_2.z(androidx.compose.foundation.k.e(
                        androidx.compose.foundation.layout.d_2.C(modifier, sidePadding, badgeTopPadding, 0.0f, 0.0f,
                            12), GraphicsDefaults.colorFromLong(4294178038L), RoundedShapes.roundedDp(tinyPadding)),
                        badgeHorizontalPadding, 3f)
                    val badgePolicy = D0_2.a(androidx.compose.foundation.layout.j.i(topPadding),
                        androidx.compose.ui.d_2.j, composer, 6)
                    val badgeKeyHash = composer.T.hashCode()
                    val badgeLocals = composer.l()
                    val badgeMaterialized = androidx.compose.ui.a_2.c(composer, badgeModifier)
                    composer.g0()
                    if (composer.S_3) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.j.w(setMeasurePolicy, composer, badgePolicy)
                    androidx.compose.runtime.j.w(setLocals, composer, badgeLocals)
                    NodeKeys.updateKeyHash(badgeKeyHash, composer, setKeyHash, composer, applyNode)
                    androidx.compose.runtime.j.w(setModifier, composer, badgeMaterialized)
                    // Three spans are built in order: the currency mark at 10 sp bold, the
                    // suggested price at 14 sp bold, and a fixed label at 10 sp normal weight in
                    // the color from 4287467669L. The first two pass color 0L, while the label
                    // passes an explicit color.
                    val priceBuilder = AnnotatedStringBuilder()
                    val bold = androidx.compose.ui.text.font.r_2.h
                    val currencyStyleIndex = priceBuilder.pushStyle(SpanStyle(0L, ComposeItemContent.sp(10), bold, null,
                        null, null, null, 0L, null, null, null, 0L, null, null, 65529))
                    try {
                        priceBuilder.append("\u00a5")
                    } finally {
                        priceBuilder.pop(currencyStyleIndex)
                    }
                    val priceStyleIndex = priceBuilder.pushStyle(SpanStyle(0L, ComposeItemContent.sp(14), bold, null,
                        null, null, null, 0L, null, null, null, 0L, null, null, 65529))
                    try {
                        val suggestionSellPrice = item.suggestionSellPrice
                        // This writes to the builder's text directly, not through
                        // priceBuilder.append, but it still sits between the pushStyle and pop
                        // calls of the price span.
                        priceBuilder.text.append(suggestionSellPrice as CharSequence?)
                    } finally {
                        priceBuilder.pop(priceStyleIndex)
                    }
                    val labelSize = ComposeItemContent.sp(10)
                    val normal = androidx.compose.ui.text.font.r_2.e
                    val labelColor = GraphicsDefaults.colorFromLong(4287467669L)
                    val labelStyleIndex = priceBuilder.pushStyle(SpanStyle(labelColor, labelSize, normal, null, null,
                        null, null, 0L, null, null, null, 0L, null, null, 65528))
                    try {
                        priceBuilder.append("\u6298\u6263\u4ef7")
                    } finally {
                        priceBuilder.pop(labelStyleIndex)
                    }
                    val priceText = priceBuilder.toAnnotatedString()
                    // The base style combines 14 sp and bold with ComposeItemContent.sp(16) in the
                    // slot that the other styles leave at 0L.
                    val priceStyle = TextStyle.copyDefault((composer.j(typography) as k3_2).h, 0L,
                        ComposeItemContent.sp(14), bold, null, 0L, null, ComposeItemContent.sp(16), null, 16646137)
                    X2_2.c(priceText, null, (composer.j(contentColorLocal) as M_2).a, 0L, 0L, 0L, 0, false, 0, 0,
                        null, null, priceStyle, composer, 0, 262138)
                    // p(true) closes the badge row and p(false) closes the group opened for the
                    // unselected case, and the two must stay in this order.
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.c0(853734525)
                    composer.p(false)
                }
                // The tags row is emitted for selected and unselected items alike, with
                // sidePadding (8) between tags.
                val tagsRowModifier = androidx.compose.foundation.layout.d_2.C(modifier, sidePadding, 4f, 0.0f,
                    tinyPadding, 4)
                val tagsRowPolicy = D0_2.a(androidx.compose.foundation.layout.j.i(sidePadding),
                    androidx.compose.ui.d_2.j, composer, 6)
                val tagsRowKeyHash = composer.T.hashCode()
                val tagsRowLocals = composer.l()
                val tagsRowMaterialized = androidx.compose.ui.a_2.c(composer, tagsRowModifier)
                composer.g0()
                if (composer.S_3) {
                    composer.k(createNode)
                } else {
                    composer.q0()
                }
                androidx.compose.runtime.j.w(setMeasurePolicy, composer, tagsRowPolicy)
                androidx.compose.runtime.j.w(setLocals, composer, tagsRowLocals)
                NodeKeys.updateKeyHash(tagsRowKeyHash, composer, setKeyHash, composer, applyNode)
                androidx.compose.runtime.j.w(setModifier, composer, tagsRowMaterialized)
                val gameTags = item.gameTags
                // At most three tags are shown
                val tags: List<String>? = if (gameTags != null) {
                    kotlin.collections.p_2.y0(gameTags, 3)
                } else {
                    null
                }
                // A null gameTags leaves tags null, which takes the empty-group branch. Each tag
                // is shown at 10 sp in the color from 4290823371L.
                if (tags == null) {
                    composer.c0(2412669)
                    composer.p(false)
                } else {
                    composer.c0(2412670)
                    for (tag in tags) {
                        val tagStyle = TextStyle.copyDefault((composer.j(l3_2.a) as k3_2).l, 0L,
                            ComposeItemContent.sp(10), null, null, 0L, null, 0L, null, 16777213)
                        X2_2.b(tag, null, GraphicsDefaults.colorFromLong(4290823371L), 0L, null, 0L, null, 0L, 0, false,
                            0, 0, tagStyle, composer, 384, 0, 131066)
                    }
                    composer.p(false)
                }
                // The first p(true) closes the tags row and the second closes the outer column
                // opened at the start of this branch.
                composer.p(true)
                composer.p(true)
            } else {
                composer.W()
            }
            Unit
        }
    }
}
