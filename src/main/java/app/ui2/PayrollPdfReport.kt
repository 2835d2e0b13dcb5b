/*
 * Renders one pay period's timesheet as a multi-page A4 PDF in the cache folder, and shares such a
 * file through the system chooser. createReportPdf draws from top to bottom: a title bar, four
 * summary cards, overtime and leave notes, an optional gross-earnings block, a daily table, a
 * totals row and a footnote. A shared y cursor, together with the current page and canvas, is
 * advanced by each block and reset by the local newPage closure. newPage must run before any
 * drawing. The last page is finished by hand before the document is written to disk. sharePdf
 * turns the file into a content URI for other apps.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import androidx.core.content.FileProvider
import app.data.CalculationMethod
import app.data.DayStatus
import app.data.ShiftStore
import app.data.TurkishNames
import app.model.PeriodSummary
import app.model.TimeFormatter
import app.shift.ShiftHelper
import java.io.File
import java.time.LocalDateTime

// ---------- page layout and colors ----------

private const val PAGE_WIDTH = 595
/**
 * 595 by 842 points is the A4 page size, and every y value below is measured downward from the top
 * edge in these units.
 */
private const val PAGE_HEIGHT = 842
/**
 * This is the left and right inset of every row, and also the y value newPage resets to.
 */
private const val MARGIN = 36f

val COLOR_HEADER = Color.rgb(0x1D, 0x4F, 0xA8)
val COLOR_ACCENT = Color.rgb(0xE0, 0x7B, 0x39)
val COLOR_MUTED = Color.rgb(0x5A, 0x62, 0x73)
/**
 * This fills both the summary card backgrounds and every second row of the daily table.
 */
val COLOR_ROW_ALT = Color.rgb(0xF1, 0xF4, 0xFA)
val COLOR_DIVIDER = Color.rgb(0xD8, 0xDC, 0xE5)

/**
 * Sets size, color, weight and alignment in one call, asking for a sans-serif Typeface on each
 * call. Every text paint in this file is set up through it.
 */
private fun Paint.textStyle(
    size: Float,
    color: Int = Color.BLACK,
    bold: Boolean = false,
    align: Paint.Align = Paint.Align.LEFT
) {
    textSize = size
    this.color = color
    typeface = Typeface.create(Typeface.SANS_SERIF, if (bold) Typeface.BOLD else Typeface.NORMAL)
    textAlign = align
}

// ---------- public API ----------

/**
 * Writes the timesheet report of the given period as a PDF into the cache directory.
 */
fun createReportPdf(
    ctx: Context,
    period: PeriodSummary,
    baslik: String,
    fileName: String
): File {
    val s = ShiftStore.settings
    val rate = period.hourlyRate
    // Holds period.overtimeMinutes, which the Mesai card, the overtime pay line and the totals row
    // all show. period.legalOvertimeMinutes is read separately further down.
    val legalOvertime = period.overtimeMinutes

    val doc = PdfDocument()
    // These four variables are captured and changed by newPage, drawTableHeader and the main body.
    // y always holds the baseline for the next text line.
    var pageNum = 0
    var page: PdfDocument.Page? = null
    var canvas: Canvas? = null
    var y = 0f

    fun newPage() {
        if (page != null) {
            // The footer is drawn before finishPage, because a page's canvas cannot be drawn on
            // once the page is finished.
            drawFooter(canvas!!, pageNum)
            doc.finishPage(page)
        }
        pageNum++
        val info = PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNum).create()
        page = doc.startPage(info)
        canvas = page!!.canvas
        // Callers that break pages mid-table overwrite this with MARGIN + 12 so the repeated
        // header clears the top edge.
        y = MARGIN
    }

    // The first page must exist before any canvas!! below, or those calls throw.
    newPage()

    // Title bar
    canvas!!.drawRect(0f, 0f, PAGE_WIDTH.toFloat(), 78f, Paint().apply { color = COLOR_HEADER })
    canvas!!.drawText(
        "Puantaj Raporu · $baslik", MARGIN, 38f,
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(20f, Color.WHITE, bold = true) }
    )
    // The first name and its separator appear only when the name is not blank. The preparation
    // timestamp follows in either case.
    val subTitle = buildString {
        if (!s.firstName.isBlank()) append(s.firstName).append(" · ")
        append("Hazırlanma: ").append(
            "${TimeFormatter.formatDate(LocalDateTime.now().toLocalDate())} ${LocalDateTime.now().year} ${TimeFormatter.formatTime(LocalDateTime.now())}"
        )
    }
    canvas!!.drawText(
        subTitle, MARGIN, 58f,
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9.5f, Color.argb(220, 255, 255, 255)) }
    )

    // The title bar is 78 points tall, so content starts 22 points below it.
    y = 100f

    // ---- Summary cards ----
    val cardGap = 8f
    // (595 − 72 − 24) / 4 = 124.75, so four cards and three 8-point gaps exactly fill the width
    // between the margins.
    val cardW = (PAGE_WIDTH - 2 * MARGIN - 3 * cardGap) / 4
    val cards = listOf(
        "Çalışılan gün" to "${period.workedDays}",
        "Normal çalışma" to "${TimeFormatter.formatHours(period.regularMinutes())} sa",
        "Mesai" to "+${TimeFormatter.formatHours(legalOvertime)} sa",
        "Toplam net" to "${TimeFormatter.formatHours(period.netMinutes)} sa"
    )
    cards.forEachIndexed { i, (label, value) ->
        val x = MARGIN + i * (cardW + cardGap)
        canvas!!.drawRoundRect(
            x, y, x + cardW, y + 52f, 8f, 8f,
            Paint().apply { color = COLOR_ROW_ALT }
        )
        canvas!!.drawText(
            value, x + 10, y + 26,
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // Index 2 is the overtime card, so its value alone takes the accent color.
                textStyle(16f, if (i == 2) COLOR_ACCENT else Color.BLACK, bold = true)
            }
        )
        canvas!!.drawText(
            label, x + 10, y + 42,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, COLOR_MUTED) }
        )
    }
    // Advances past the 52-point card height plus 18 points of spacing.
    y += 70f

    // Overtime note and legal overtime reference
    val overtimeNote = if (period.method == CalculationMethod.GUNLUK)
        "Mesai: planlı vardiyayı aşan saatler (izin gününde çalışmanın tamamı)"
    else
        "Mesai: haftalık 45 saati aşan çalışma (İş Kanunu m.41)"
    canvas!!.drawText(
        "$overtimeNote · yemek molaları düşülmüştür.", MARGIN, y,
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, COLOR_MUTED) }
    )
    val legalMins = period.legalOvertimeMinutes
    y += 13f
    // The extra legal-overtime line is drawn only when that figure differs from the overtime shown
    // above. A null legalPay leaves the amount off the line.
    if (legalMins != legalOvertime) {
        val legalPay = period.legalOvertimePay
        canvas!!.drawText(
            "İş Kanunu'na göre (haftalık 45 sa üstü) fazla çalışma: " +
                "${TimeFormatter.formatHours(legalMins)} sa" +
                (legalPay?.let { " · ${TimeFormatter.formatCurrency(it)}" } ?: ""), MARGIN, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, COLOR_HEADER) }
        )
        y += 13f
    }
    // Leave summary
    val leaveCounts = period.statusCounts.filter {
        it.key != DayStatus.CALISTI && it.key != DayStatus.HAFTA_TATILI
    }
    if (leaveCounts.isNotEmpty()) {
        val leaveTxt = leaveCounts.entries
            .joinToString { "${it.value} ${(it.key as DayStatus).label}" }
        canvas!!.drawText(
            "İzin/devamsızlık: $leaveTxt", MARGIN, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, COLOR_MUTED) }
        )
        y += 13f
    }
    y += 8f

    // ---- Gross earnings ----
    if (rate != null) {
        canvas!!.drawText(
            "Brüt kazanç", MARGIN, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(12f, COLOR_HEADER, bold = true) }
        )
        y += 16f

        val lines = buildList {
            // A monthly salary shows its paid days out of 30 plus one indented line per deduction,
            // with the days shown as negative. Any other salary shows hours × rate.
            period.basicSalary?.let { b ->
                val salary = b.amount
                if (b.isMonthly) {
                    add(
                        "Maaş (${TimeFormatter.formatNumber(b.monthDays.toDouble())} / 30 gün)" to
                            TimeFormatter.formatCurrency(salary)
                    )
                    b.deductions().forEach { (reason, days) ->
                        add(
                            "   ${reason.label} kesintisi" to "−$days gün"
                        )
                    }
                } else {
                    add(
                        "Normal saatler (${TimeFormatter.formatHours(b.hours)} sa × ${TimeFormatter.formatCurrency(rate)})" to
                            TimeFormatter.formatCurrency(salary)
                    )
                }
            }
            add(
                "Mesai (${TimeFormatter.formatHours(legalOvertime)} sa × ${TimeFormatter.formatCurrency(rate)} × 1,5)" to
                    TimeFormatter.formatCurrency(period.overtimePay)
            )
            // A null extra or holiday pay counts as 0, so its line appears only for a positive
            // amount, and the !! runs only after that check.
            if ((period.extraPay ?: 0.0) > 0.0) add("Fazla süreli çalışma (× 1,25)" to TimeFormatter.formatCurrency(period.extraPay!!))
            if ((period.holidayPay ?: 0.0) > 0.0) add("Resmi tatil eki (${TimeFormatter.formatNumber(period.holidayMultiplier.toDouble())} gün)" to TimeFormatter.formatCurrency(period.holidayPay!!))
        }
        // Labels start at x = 40, and values are right-aligned to 595 − 36 − 4 = 555.
        lines.forEach { (label, value) ->
            canvas!!.drawText(label, MARGIN + 4, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9.5f, align = Paint.Align.LEFT) })
            canvas!!.drawText(value, PAGE_WIDTH - MARGIN - 4, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9.5f, align = Paint.Align.RIGHT) })
            y += 14f
        }
        // Drawn at y − 6, which falls between the last line's baseline and the total row.
        canvas!!.drawLine(
            MARGIN, y - 6, PAGE_WIDTH - MARGIN, y - 6,
            Paint().apply { color = COLOR_DIVIDER }
        )
        y += 6f
        canvas!!.drawText(
            "Toplam brüt", MARGIN + 4, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(11f, align = Paint.Align.LEFT, bold = true) }
        )
        // When totalPay() returns null, the total falls back to extraPayTotal().
        canvas!!.drawText(
            TimeFormatter.formatCurrency(period.totalPay() ?: period.extraPayTotal()), PAGE_WIDTH - MARGIN - 4, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(11f, COLOR_HEADER, bold = true, align = Paint.Align.RIGHT) }
        )
        y += 22f
    }

    // ---- Daily table ----
    val cols = floatArrayOf(
        MARGIN, MARGIN + 62, MARGIN + 92, MARGIN + 182,
        MARGIN + 222, MARGIN + 268, MARGIN + 308, MARGIN + 352, MARGIN + 400
    )
    val headers = listOf(
        "Tarih", "Gün", "Durum", "Giriş", "Çıkış", "Mola", "Normal", "Mesai", "Not"
    )

    canvas!!.drawText(
        "Günlük döküm", MARGIN, y,
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(12f, COLOR_HEADER, bold = true) }
    )
    y += 18f

    // Draws a 16-point band from y − 11 to y + 5 behind white header labels, then advances y. It
    // is called again after each page break inside the table.
    val drawTableHeader = {
        val c = canvas!!
        c.drawRect(MARGIN, y - 11f, PAGE_WIDTH - MARGIN, y + 5f, Paint().apply { color = COLOR_HEADER })
        headers.forEachIndexed { i, h ->
            canvas!!.drawText(
                h, cols[i] + 3, y,
                Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, Color.WHITE, bold = true) }
            )
        }
        y += 16f
    }
    drawTableHeader()

    // Days after today and days outside the period are left out
    val reportEnd = minOf(period.end, LocalDateTime.now().toLocalDate())
    val visibleDays = period.days.filter { !it.entry.date.isAfter(reportEnd) && !it.entry.isOutside }
    visibleDays.forEachIndexed { idx, d ->
        if (y > PAGE_HEIGHT - 60f) {
            newPage()
            y = MARGIN + 12f
            drawTableHeader()
        }
        val dayEntry = d.entry
        val date = dayEntry.date
        // Shading follows the position in visibleDays, so the alternation carries on across page
        // breaks.
        if (idx % 2 == 1) {
            canvas!!.drawRect(MARGIN, y - 10f, PAGE_WIDTH - MARGIN, y + 4f, Paint().apply { color = COLOR_ROW_ALT })
        }
        // The asterisk marks default days counted as worked, and matches the footnote drawn after
        // the totals.
        val status = ShiftHelper.getShiftStatusText(dayEntry, LocalDateTime.now())
            .replace(" (plana göre)", "")
            .replace("İşte · mesai sürüyor", "İşte (sürüyor)")
            .plus(if (dayEntry.isDefault && dayEntry.status == DayStatus.CALISTI) "*" else "")
        // Worked days draw in black, other statuses in their own color, and a null status in the
        // muted color.
        val color = dayEntry.status?.let { if (it == DayStatus.CALISTI) Color.BLACK else it.color.toInt() } ?: COLOR_MUTED
        val small = Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f) }
        canvas!!.drawText("${date.dayOfMonth.padTwo()}.${date.monthValue.padTwo()}.${date.year}", cols[0] + 3, y, small)
        // dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so the index is 0 to 6 in
        // Monday-first order.
        canvas!!.drawText(TurkishNames.weekdayNames[date.dayOfWeek.value - 1], cols[1] + 3, y, small)
        canvas!!.drawText(status, cols[2] + 3, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, color) })

        // Time columns are filled only for days with positive net minutes. Other rows show just
        // the date, weekday, status and note.
        if (d.netMinutes > 0) {
            canvas!!.drawText(d.clockInMinutes?.let { TimeFormatter.formatMinutesOfDay(it) } ?: "", cols[3] + 3, y, small)
            // A clock-out at or past 1440 minutes, one full day, gets a "+1" suffix.
            canvas!!.drawText(d.clockOutMinutes?.let { m -> if (m >= 1440) "${TimeFormatter.formatMinutesOfDay(m)}+1" else TimeFormatter.formatMinutesOfDay(m) } ?: "", cols[4] + 3, y, small)
            canvas!!.drawText("${d.breakMinutes} dk", cols[5] + 3, y, small)
            canvas!!.drawText(if (d.regularMinutes == 0) "—" else TimeFormatter.formatHours(d.regularMinutes), cols[6] + 3, y, small)
            canvas!!.drawText(if (d.overtimeMinutes > 0) "+${TimeFormatter.formatHours(d.overtimeMinutes)}" else "—", cols[7] + 3, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(8.5f, if (d.overtimeMinutes > 0) COLOR_ACCENT else COLOR_MUTED, bold = d.overtimeMinutes > 0) })
        }
        val holiday = dayEntry.holiday?.name
        val note = dayEntry.record?.note?.takeIf { !it.isBlank() }
        // Either the holiday name or the note may be absent. When both exist they are joined with
        // " · ".
        val noteText = listOfNotNull(holiday, note).joinToString(" · ")
        if (noteText.isNotEmpty()) {
            val notePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(7.5f, COLOR_MUTED) }
            var fitted = noteText
            // 595 − 36 − 6 − 436 = 117 points of room for the note.
            val avail = PAGE_WIDTH - MARGIN - 6f - cols[8]
            // Two characters are dropped per pass while the text is too wide and longer than 4. If
            // anything was cut, one more character gives way to "…"; for example, text that fits
            // at 30 characters ends as 29 characters plus the ellipsis.
            while (notePaint.measureText(fitted) > avail && fitted.length > 4) fitted = fitted.dropLast(2)
            if (fitted != noteText) fitted = fitted.dropLast(1) + "…"
            canvas!!.drawText(fitted, cols[8] + 3, y, notePaint)
        }
        y += 14f
    }

    // Totals row
    if (y > PAGE_HEIGHT - 70f) {
        newPage()
        y = MARGIN + 12f
    }
    canvas!!.drawLine(MARGIN, y - 8f, PAGE_WIDTH - MARGIN, y - 8f, Paint().apply { color = COLOR_HEADER; strokeWidth = 1.2f })
    y += 4f
    canvas!!.drawText("Toplam", cols[0] + 3, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9f, bold = true) })
    // The totals are read from period rather than summed from the rows drawn above.
    canvas!!.drawText(TimeFormatter.formatHours(period.regularMinutes()), cols[6] + 3, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9f, bold = true) })
    canvas!!.drawText("+${TimeFormatter.formatHours(legalOvertime)}", cols[7] + 3, y, Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(9f, COLOR_ACCENT, bold = true) })
    y += 16f

    // Footnote for unanswered days that were counted as worked
    if (visibleDays.any { it.entry.isDefault && it.entry.status == DayStatus.CALISTI }) {
        canvas!!.drawText(
            "* Yanıtlanmamış gün; plana göre çalışılmış sayıldı.", MARGIN, y,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(7.5f, COLOR_MUTED) }
        )
    }

    // newPage finishes only the pages before the current one, so the last page gets its footer and
    // is finished here.
    drawFooter(canvas!!, pageNum)
    doc.finishPage(page)

    // mkdirs does nothing when the folder already exists. Writing to the same fileName replaces
    // the earlier report.
    val dir = File(ctx.cacheDir, "disa")
    dir.mkdirs()
    val file = File(dir, fileName)
    file.outputStream().use { doc.writeTo(it) }
    // Closing after writeTo releases the document's resources.
    doc.close()
    return file
}

/**
 * Draws a rule at y = 802, then the disclaimer at the left and the page number right-aligned to x
 * = 559, both on baseline 816.
 */
private fun drawFooter(canvas: Canvas, pageNum: Int) {
    canvas.drawLine(
        MARGIN, (PAGE_HEIGHT - 40).toFloat(),
        (PAGE_WIDTH - MARGIN), (PAGE_HEIGHT - 40).toFloat(),
        Paint().apply { color = COLOR_DIVIDER }
    )
    canvas.drawText(
        "Mesai Defterim ile tutulan kişisel kayıttır. Hesaplar 4857 sayılı İş Kanunu'na göre " +
            "tahminidir; tutarlar brüttür.", MARGIN, (PAGE_HEIGHT - 26).toFloat(),
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(7.5f, COLOR_MUTED) }
    )
    canvas.drawText(
        "Sayfa $pageNum", (PAGE_WIDTH - MARGIN), (PAGE_HEIGHT - 26).toFloat(),
        Paint(Paint.ANTI_ALIAS_FLAG).apply { textStyle(7.5f, COLOR_MUTED, align = Paint.Align.RIGHT) }
    )
}

fun sharePdf(context: Context, file: File, periodLabel: String) {
    // The authority must match a registered FileProvider whose paths cover this file, or
    // getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".dosya", file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_SUBJECT, "Puantaj · ${periodLabel}")
        // This lets the receiving app read the content URI without storage permission.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
    context.startActivity(
        Intent.createChooser(intent, "Raporu paylaş").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Pads to two digits, so 7 becomes "07" and 12 stays "12".
 */
private fun Int.padTwo() = toString().padStart(2, '0')
