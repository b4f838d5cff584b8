/*
 * Picks one of several unrelated behaviours by the integer kind fixed at construction, and every
 * override switches on that value rather than on its arguments. Image lists go to ImageCompressor
 * with a per-kind ignoreBy value and result listener. Reader factories hand back a one-element
 * array. Event dispatch picks one Receiver method. The transfer method maps one double through a
 * curve, and apply converts caption cues to and from Bundle form or normalizes sample times. No
 * state besides kind is kept, so for any kind only one method has an explicit branch, and every
 * other method takes its else branch.
 */
package com.peldeto.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned

import androidx.core.view.i0_2

import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

import java.io.ByteArrayOutputStream
import java.io.File

import kotlin.math.pow

import audio.AudioReader
import callback.ResultRelay
import caption.AnnotationSpan
import caption.CaptionCue
import caption.EmphasisSpan
import caption.LabelSpan
import caption.SpanBundles
import caption.UprightSpan
import colorspace.DoubleOperator
import colorspace.TransferFunctions
import compress.FileSource
import compress.ImageCompressor
import convert.Converter
import dispatch.EventInfo
import dispatch.ListenerAction
import dispatch.Receiver
import engine.ResultForwarder
import extractor.MediaReader
import extractor.ReaderFactory
import mapping.Mapper
import media.Presets
import media.TimedSample
import stream.StreamEntry
import stream.StreamReader
import subtitle.SubtitleReader
import util.Checks
import video.VideoReader

/**
 * The kind values each method tests do not overlap: 1 to 6 are transfer curves, 8 to 11 dispatch,
 * 13, 15 and 25 readers, 16 and 17 compression, and 24, 27 and 28 conversion.
 */
class DispatchAdapter(val kind: Int) :
    DoubleOperator, ListenerAction, ReaderFactory, CompressFileEngine, Mapper, Converter {
    /**
     * Compresses the given URIs and reports through listener. Kind 16 treats the first URI
     * specially, while kind 17 and every other kind load the whole list with ignoreBy 200 and
     * differ only in the number given to ResultForwarder.
     */
    override fun onStartCompress(
        context: Context,
        list: ArrayList<Uri>?,
        listener: OnKeyValueResultCallbackListener?
    ) {
        when (kind) {
            16 -> {
                // A null or empty list skips compression and calls the listener with two nulls at
                // once; with a null listener nothing happens.
                if (list != null && list.isNotEmpty()) {
                    if (list[0].toString().startsWith("file://")) {
                        val p = ImageCompressor.with(context)
                        p.load(list)
                        p.ignoreBy = 0
                        p.compressListener = ResultRelay(5, listener, list)
                        p.launch()
                        return
                    }
                    val path = SandboxTransformUtils.copyPathToSandbox(
                        context, list[0].toString(), ""
                    )
                    // Integer division truncates to whole kilobytes, e.g. a 3,000-byte file logs
                    // 2KB; File.length() gives 0 for a path that does not exist.
                    val originalSize = File(path).length() / 1024
                    val sizeInfo = "Original file size: ${originalSize}KB"
                    println(sizeInfo)
                    val p = ImageCompressor.with(context)
                    p.providers.add(FileSource(File(path), 0, 0))
                    p.ignoreBy = 0
                    p.compressListener = i0_2(10, listener, list)
                    p.launch()

                } else listener?.onCallback(null, null)
            }

            17 -> {
                val p =
                    ImageCompressor.with(context)
                // Here load receives list without the null or empty check that kind 16 makes
                // first.
                p.load(list)
                p.ignoreBy = 200
                p.resultListener = ResultForwarder(
                    listener,
                    1
                )
                p.launch()
            }

            else -> {
                val p =
                    ImageCompressor.with(context)
                p.load(list)
                p.ignoreBy = 200
                p.resultListener = ResultForwarder(
                    listener,
                    2
                )
                p.launch()
            }
        }

    }

    /**
     * Returns exactly one reader per call, chosen by kind; every unlisted kind, including the
     * kinds the other methods use, gets a SubtitleReader.
     */
    override fun createModules(): Array<MediaReader> {
        return when (kind) {
            13 -> arrayOf<MediaReader>(AudioReader())
            15 -> arrayOf<MediaReader>(VideoReader())
            25 -> arrayOf<MediaReader>(StreamReader(Presets.DEFAULT, 16))
            else -> arrayOf<MediaReader>(SubtitleReader())
        }
    }

    /**
     * Forwards to one Receiver method per kind; kind 11 and any unlisted kind call reset or
     * complete and do not pass bundle on.
     */
    override fun handle(callback: Receiver, bundle: EventInfo) {
        when (kind) {

            8 -> callback.receive(bundle)
            9 -> callback.refresh(bundle)
            10 -> callback.release(bundle)
            11 -> callback.reset()
            else -> callback.complete()
        }
    }

    /**
     * Maps one channel value: kinds 1 and 2 are computed inline, 3 to 6 delegate to
     * TransferFunctions with its shared parameter sets, and any other kind returns x unchanged.
     */
    override fun applyTransfer(x: Double): Double {
        return when (kind) {
            // sRGB-style encoding curve, mirrored for negative input.
            1 -> {
                val ax = if (x < 0.0) -x else x
                // 0.4166… is 1/2.4. Worked: x = 1.0 takes the power branch, (1 − 0.05213)/0.94787
                // = 1.0; x = −0.001 is below the breakpoint, so 0.001/0.07740 ≈ 0.01292, and
                // copySign returns −0.01292.
                val y = if (ax >= 0.0031308049535603718)
                    (ax.pow(0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                else ax / 0.07739938080495357
                // The curve runs on the magnitude and copySign puts the sign back, so −x maps to
                // minus the result for x, and −0.0 stays −0.0.
                Math.copySign(y, x)
            }
            // sRGB-style decoding curve, mirrored for negative input.
            2 -> {
                val ax = if (x < 0.0) -x else x
                // Worked: x = 0.5 gives (0.47393 + 0.05213)^2.4 ≈ 0.214; x = 0.04 stays linear,
                // 0.04 × 0.07740 ≈ 0.0031. At 0.04045 both branches give about 0.0031308, the
                // breakpoint kind 1 tests, so kinds 1 and 2 undo each other up to rounding.
                val y = if (ax >= 0.04045) (0.9478672985781991 * ax + 0.05213270142180095).pow(2.4)
                else ax * 0.07739938080495357
                Math.copySign(y, x)
            }

            3 -> TransferFunctions.encode(TransferFunctions.transferParams, x)
            4 -> TransferFunctions.decode(TransferFunctions.transferParams, x)
            5 -> TransferFunctions.encodeAlt(TransferFunctions.altTransferParams, x)
            6 -> TransferFunctions.decodeAlt(TransferFunctions.altTransferParams, x)
            else -> x
        }
    }

    /**
     * Casts input to the type its kind expects, so a null or mismatched input throws; kind 24
     * returns the StreamEntry itself.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        24 -> input as StreamEntry
        // Rebuilds a cue from its bundled form.
        27 -> {
            val bundle = input as Bundle
            var text: CharSequence? = null
            val string = bundle.getCharSequence(CaptionCue.KEY_TEXT)
            if (string != null) {
                text = string
                // Spans are restored only when the span list is present. The text then becomes a
                // SpannableString copy of the string, and each entry's start, end and flags go
                // straight to setSpan.
                bundle.getParcelableArrayList<Bundle>(CaptionCue.KEY_SPANS)?.let {
                    val spannable = SpannableString.valueOf(string)
                    text = spannable
                    for (spanBundle in it) {
                        val start = spanBundle.getInt(SpanBundles.KEY_START)
                        val end = spanBundle.getInt(SpanBundles.KEY_END)
                        val flags = spanBundle.getInt(SpanBundles.KEY_FLAGS)
                        // Type codes 1 to 4 match those written by kind 28. An entry without a
                        // type reads −1 and is skipped, as is any other code.
                        when (spanBundle.getInt(SpanBundles.KEY_TYPE, -1)) {
                            1 -> {
                                // The !! throws if a type-1 entry lacks its params bundle or text,
                                // and types 2 and 4 do the same for their params; missing int keys
                                // read as 0.
                                val params = spanBundle.getBundle(SpanBundles.KEY_PARAMS)!!
                                spannable.setSpan(
                                    AnnotationSpan(
                                        params.getString(AnnotationSpan.KEY_TEXT)!!,
                                        params.getInt(AnnotationSpan.KEY_POSITION)
                                    ),
                                    start,
                                    end,
                                    flags
                                )
                            }

                            2 -> {
                                val params = spanBundle.getBundle(SpanBundles.KEY_PARAMS)!!
                                spannable.setSpan(
                                    EmphasisSpan(
                                        params.getInt(EmphasisSpan.KEY_MARK_SHAPE),
                                        params.getInt(EmphasisSpan.KEY_MARK_FILL),
                                        params.getInt(EmphasisSpan.KEY_POSITION)
                                    ),
                                    start,
                                    end,
                                    flags
                                )
                            }

                            3 -> spannable.setSpan(UprightSpan(), start, end, flags)
                            4 -> {
                                val params = spanBundle.getBundle(SpanBundles.KEY_PARAMS)!!
                                spannable.setSpan(
                                    LabelSpan(params.getString(LabelSpan.KEY_NAME)!!), start, end, flags
                                )
                            }
                        }
                    }
                }
            }
            val alignment = bundle.getSerializable(CaptionCue.KEY_ALIGNMENT) as Layout.Alignment?
            val textAlignment = bundle.getSerializable(CaptionCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
            // A cue carrying a bitmap drops its text.
            var bitmap: Bitmap? = bundle.getParcelable(CaptionCue.KEY_BITMAP)
            // A parcelable bitmap wins over the byte form, and the bytes are read only when none
            // is stored. Text is cleared in either case once a bitmap source is found.
            if (bitmap == null) {
                val bytes = bundle.getByteArray(CaptionCue.KEY_BITMAP_BYTES)
                if (bytes != null) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    text = null
                }
            } else {
                text = null
            }
            // Unset fields keep sentinels, -Float.MAX_VALUE for floats and Int.MIN_VALUE for ints.
            // Line and its anchor are read only as a pair, so a bundle holding just one of them
            // leaves both unset.
            var line = -Float.MAX_VALUE
            var lineAnchor = Int.MIN_VALUE
            if (bundle.containsKey(CaptionCue.KEY_LINE) && bundle.containsKey(CaptionCue.KEY_LINE_ANCHOR)) {
                line = bundle.getFloat(CaptionCue.KEY_LINE)
                lineAnchor = bundle.getInt(CaptionCue.KEY_LINE_ANCHOR)
            }
            val lineType =
                if (bundle.containsKey(CaptionCue.KEY_LINE_TYPE)) bundle.getInt(CaptionCue.KEY_LINE_TYPE) else Int.MIN_VALUE
            val position =
                if (bundle.containsKey(CaptionCue.KEY_POSITION)) bundle.getFloat(CaptionCue.KEY_POSITION) else -Float.MAX_VALUE
            val positionAnchor =
                if (bundle.containsKey(CaptionCue.KEY_POSITION_ANCHOR)) bundle.getInt(CaptionCue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
            var size = -Float.MAX_VALUE
            var sizeType = Int.MIN_VALUE
            // As with line, both keys are needed; e.g. a size key alone leaves size at
            // -Float.MAX_VALUE and sizeType at Int.MIN_VALUE.
            if (bundle.containsKey(CaptionCue.KEY_SIZE) && bundle.containsKey(CaptionCue.KEY_SIZE_TYPE)) {
                size = bundle.getFloat(CaptionCue.KEY_SIZE)
                sizeType = bundle.getInt(CaptionCue.KEY_SIZE_TYPE)
            }
            val cellSize =
                if (bundle.containsKey(CaptionCue.KEY_CELL_SIZE)) bundle.getFloat(CaptionCue.KEY_CELL_SIZE) else -Float.MAX_VALUE
            val boxSize =
                if (bundle.containsKey(CaptionCue.KEY_BOX_SIZE)) bundle.getFloat(CaptionCue.KEY_BOX_SIZE) else -Float.MAX_VALUE
            var backgroundColor = Color.BLACK
            var backgroundColorSet = false
            if (bundle.containsKey(CaptionCue.KEY_BACKGROUND_COLOR)) {
                backgroundColor = bundle.getInt(CaptionCue.KEY_BACKGROUND_COLOR)
                backgroundColorSet = true
            }
            // The background flag counts only when a colour key was present, so KEY_BACKGROUND
            // true without KEY_BACKGROUND_COLOR yields false.
            val background = backgroundColorSet && bundle.getBoolean(CaptionCue.KEY_BACKGROUND, false)
            val color =
                if (bundle.containsKey(CaptionCue.KEY_COLOR)) bundle.getInt(CaptionCue.KEY_COLOR) else Int.MIN_VALUE
            // Missing radius and shadow default to 0 rather than a sentinel.
            val radius = if (bundle.containsKey(CaptionCue.KEY_RADIUS)) bundle.getFloat(CaptionCue.KEY_RADIUS) else 0f
            val shadow = if (bundle.containsKey(CaptionCue.KEY_SHADOW)) bundle.getInt(CaptionCue.KEY_SHADOW) else 0
            CaptionCue(
                text,
                alignment,
                textAlignment,
                bitmap,
                line,
                lineAnchor,
                lineType,
                position,
                positionAnchor,
                sizeType,
                size,
                cellSize,
                boxSize,
                background,
                backgroundColor,
                color,
                radius,
                shadow
            )
        }
        // Bundles a cue, storing any bitmap as PNG bytes.
        28 -> {
            // Every scalar field is written unconditionally. Kind 27 therefore finds all keys and
            // takes the stored values, sentinels included, instead of its own defaults.
            val cue = input as CaptionCue
            val bitmap = cue.bitmap
            val bundle = Bundle()
            val text = cue.text
            text?.let {
                bundle.putCharSequence(CaptionCue.KEY_TEXT, it)

                // Only Spanned text has spans to save; a plain CharSequence is stored as text
                // alone.
                if (it is Spanned) {

                    val spanBundles = ArrayList<Bundle>()
                    // Each span class gets the type code that kind 27 reads back: 1 annotation, 2
                    // emphasis, 3 upright with no params, 4 label. SpanBundles.toBundle receives
                    // the text, the span, the code and the params.
                    for (span in it.getSpans(0, it.length, AnnotationSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putString(AnnotationSpan.KEY_TEXT, span.text)
                        spanBundle.putInt(AnnotationSpan.KEY_POSITION, span.position)
                        spanBundles.add(SpanBundles.toBundle(it, span, 1, spanBundle))
                    }
                    for (span in it.getSpans(0, it.length, EmphasisSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putInt(EmphasisSpan.KEY_MARK_SHAPE, span.markShape)
                        spanBundle.putInt(EmphasisSpan.KEY_MARK_FILL, span.markFill)
                        spanBundle.putInt(EmphasisSpan.KEY_POSITION, span.position)
                        spanBundles.add(SpanBundles.toBundle(it, span, 2, spanBundle))
                    }
                    for (span in it.getSpans(0, it.length, UprightSpan::class.java)) {
                        spanBundles.add(SpanBundles.toBundle(it, span, 3, null))
                    }
                    for (span in it.getSpans(0, it.length, LabelSpan::class.java)) {
                        val spanBundle = Bundle()
                        spanBundle.putString(LabelSpan.KEY_NAME, span.name)
                        spanBundles.add(SpanBundles.toBundle(it, span, 4, spanBundle))
                    }

                    // The span list key is left out when no span was found, so kind 27 keeps the
                    // text as the plain string.
                    if (spanBundles.isNotEmpty()) {
                        bundle.putParcelableArrayList(CaptionCue.KEY_SPANS, spanBundles)
                    }
                }
            }
            bundle.putSerializable(CaptionCue.KEY_ALIGNMENT, cue.alignment)
            bundle.putSerializable(CaptionCue.KEY_TEXT_ALIGNMENT, cue.textAlignment)
            bundle.putFloat(CaptionCue.KEY_LINE, cue.line)
            bundle.putInt(CaptionCue.KEY_LINE_ANCHOR, cue.lineAnchor)
            bundle.putInt(CaptionCue.KEY_LINE_TYPE, cue.lineType)
            bundle.putFloat(CaptionCue.KEY_POSITION, cue.position)
            bundle.putInt(CaptionCue.KEY_POSITION_ANCHOR, cue.positionAnchor)
            bundle.putInt(CaptionCue.KEY_SIZE_TYPE, cue.sizeType)
            bundle.putFloat(CaptionCue.KEY_SIZE, cue.size)
            bundle.putFloat(CaptionCue.KEY_CELL_SIZE, cue.cellSize)
            bundle.putFloat(CaptionCue.KEY_BOX_SIZE, cue.boxSize)
            bundle.putBoolean(CaptionCue.KEY_BACKGROUND, cue.background)
            bundle.putInt(CaptionCue.KEY_BACKGROUND_COLOR, cue.backgroundColor)
            bundle.putInt(CaptionCue.KEY_COLOR, cue.color)
            bundle.putFloat(CaptionCue.KEY_RADIUS, cue.radius)
            bundle.putInt(CaptionCue.KEY_SHADOW, cue.shadow)
            // The bitmap is stored only as PNG bytes, never as a parcelable, so kind 27 restores
            // it through decodeByteArray; PNG is lossless, so the 0 quality argument does not
            // degrade it.
            bitmap?.let {
                val outputStream = ByteArrayOutputStream()
                Checks.checkState(it.compress(Bitmap.CompressFormat.PNG, 0, outputStream))
                bundle.putByteArray(CaptionCue.KEY_BITMAP_BYTES, outputStream.toByteArray())
            }
            bundle
        }
        else -> {
            // Any unlisted kind lands here and must pass a TimedSample; e.g. timeUs 1,500,000 is
            // returned as is, while the marker value becomes 0.
            val timestampUs = (input as TimedSample).timeUs
            // Long.MIN_VALUE + 1 marks an unset time.
            if (timestampUs == -9223372036854775807L) 0L else timestampUs
        }
    }

    fun idle() {
        // Nothing to do for any kind.
    }

    private fun noop() {}
}
