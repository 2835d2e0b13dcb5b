package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Leaves the margin width at zero and may shift the canvas horizontally on the last line when that
 * line is ellipsized.
 */
class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(canvas: Canvas?, paint: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if (layout == null || paint == null) return
        val lineNum = layout.getLineForOffset(start)
        // Only the layout's last line can be shifted; every earlier line returns untouched.
        if (lineNum != layout.lineCount - 1) return

        val ellipsisCount = layout.getEllipsisCount(lineNum)
        if (ellipsisCount <= 0) return
        val dx = ellipsisLeftOffset(layout, lineNum, paint) + ellipsisRightOffset(layout, lineNum, paint)
        if (dx == 0F) {
            return
        }
        // Moves later drawing on this canvas by the sum of both ellipsis offsets.
        canvas!!.translate(dx, 0F)
    }

    override fun getLeadingMargin(first: Boolean): Int  = 0
}
