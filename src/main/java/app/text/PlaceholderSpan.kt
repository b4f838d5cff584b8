/*
 * Replacement span that draws nothing and measures to zero width and height. getSize records the
 * paint's font metrics, sets laidOut, and copies ascent, descent and leading into the supplied
 * FontMetricsInt, lifting ascent to cover the placeholder height and widening top and bottom to
 * match. getHeight and the returned width are valid only after getSize has run, which the laidOut
 * check enforces.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import app.checks.Checks

class PlaceholderSpan : ReplacementSpan() {
    /** The font metrics of the placeholder. */
    private lateinit var fontMetrics: Paint.FontMetricsInt
    private var width = 0
    private var height = 0
    private var laidOut = false

    /** Returns the font metrics of the placeholder. */
    fun getFontMetrics(): Paint.FontMetricsInt = fontMetrics

    /** Returns the placeholder height in pixels. */
    fun getHeight(): Int {
        if (!laidOut) {
            Checks.failCheck("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fmi: Paint.FontMetricsInt?,
    ): Int {
        laidOut = true
        val textSize = paint.textSize
        val fontMetrics = paint.fontMetricsInt
        fontMetrics.let {
            this.fontMetrics = it
            // descent must exceed ascent; e.g. ascent -10 and descent 3 pass, while equal values
            // fail the requirement.
            if (this.fontMetrics.descent <= this.fontMetrics.ascent) {
                Checks.failRequire("Invalid fontMetrics: line height can not be negative.")
            }
            width = Math.ceil(0f.toDouble()).toInt()
            height = Math.ceil(0f.toDouble()).toInt()
        }

        fmi?.let {
            it.ascent = fontMetrics.ascent
            it.descent = fontMetrics.descent
            it.leading = fontMetrics.leading
            // With height 0 this changes ascent only when it is positive, setting it to 0; e.g.
            // ascent -12 stays -12.
            if (it.ascent > -getHeight()) {
                it.ascent = -getHeight()
            }
            // top and bottom are widened so they never fall inside the adjusted ascent and
            // descent.
            it.top = Math.min(fontMetrics.top, it.ascent)
            it.bottom = Math.max(fontMetrics.bottom, it.descent)
        }

        if (!laidOut) {
            Checks.failCheck("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
    }
}
