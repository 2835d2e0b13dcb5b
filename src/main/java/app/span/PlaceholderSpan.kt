package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Width and height throw until getSize has run once, since getSize is what sets laidOut.
 */
class PlaceholderSpan() : ReplacementSpan() {
    var width = 0
        get() {
            if (!laidOut) {
                throw IllegalStateException("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set
    var height = 0
        get() {
            if (!laidOut) {
                throw IllegalStateException("PlaceholderSpan is not laid out yet.")
            }
            return field
        }
        private set
    var laidOut = false
        private set

    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // laidOut is set before the metrics check, so it stays true even when that check throws.
        laidOut = true
        val fontSize = paint.textSize
        fontMetrics = paint.getFontMetricsInt()
        // Rejects metrics whose descent does not exceed ascent, meaning a line height of zero or
        // less.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")
        }
        // Both sizes come out as ceil(0f), which is 0, so the span takes no horizontal space.
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // The placeholder must fit above the baseline
            if (fm.ascent > -height) {
                fm.ascent = -height
            }
            // Top and bottom are widened to enclose ascent and descent; for example, top -20 with
            // ascent -15 stays -20.
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }
        return width
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // nothing to do
    }
}
