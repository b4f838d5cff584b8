/*
 * Leading margin span that reserves no margin width but, while drawing the last line of a layout
 * whose line is ellipsized, translates the canvas by the sum of that line's left and right
 * paddings from LayoutPaddings.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

import app.textcompat.TextLayoutCache
import app.util.LayoutPaddings

/** Shifts an ellipsized last line by its ellipsis padding. */
class EllipsisMarginSpan : LeadingMarginSpan {
    /**
     * Returning 0 keeps the span from adding any indent to the text.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(

        canvas: Canvas?,
        paint: Paint?,
        margin: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        if (layout != null && paint != null) {
            val lineForOffset = layout.getLineForOffset(start)
            // Only the layout's last line qualifies; e.g. with lineCount 3, only the line at index
            // 2 is shifted.
            if (lineForOffset == layout.lineCount - 1) {
                val threadLocal = TextLayoutCache.threadLocal
                if (layout.getEllipsisCount(lineForOffset) > 0) {
                    val left = LayoutPaddings.leftPadding(layout, lineForOffset, paint)
                    val right = LayoutPaddings.rightPadding(layout, lineForOffset, paint)
                    val width = left + right
                    // A zero total leaves the canvas untouched; the translate is not reversed
                    // here, so it carries over to whatever the canvas draws after this call.
                    if (width == 0f) return
                    with(canvas!!) {
                        translate(width, 0f)
                    }
                }
            }
        }
    }

}
