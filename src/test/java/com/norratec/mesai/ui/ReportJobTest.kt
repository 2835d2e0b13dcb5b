package com.norratec.mesai.ui

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import androidx.test.core.app.ApplicationProvider
import app.data.CalculationMethod
import app.data.DayRecord
import app.data.DayStatus
import app.data.Shift
import app.data.ShiftStore
import app.data.WorkPattern
import app.model.TimeFormatter
import com.norratec.mesai.AppStart
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.io.OutputStream
import java.time.LocalDate

/**
 * Issue 10: last month's report of a month set up by hand (08:00–17:00 shift, 1 h break, 100 ₺ an
 * hour; worked 8 h, 10 h and 9 h, one leave day, one public holiday); then its PDF is opened and
 * shared and its CSV shared through the FileProvider.
 * Issue 20: the export section for the whole year: its PDF and CSV shared, and its PDF printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp-xhdpi", shadows = [ReportJobTest.PagesAsImages::class, ReportJobTest.PrintDialog::class])
class ReportJobTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val month = LocalDate.now().minusMonths(1).withDayOfMonth(1)
    private val name = "puantaj-${month.year}-%02d".format(month.monthValue)

    @Test fun monthSummaryPdfAndCsv() {
        freshStore(app)
        fun worked(day: Int, end: Int) = DayRecord(month.withDayOfMonth(day), DayStatus.CALISTI, "v1", 480, end)
        ShiftStore.saveAll(
            ShiftStore.settings.copy(
                setupDone = true, shifts = listOf(Shift("v1", "Gündüz", 0xFF2E7D32, 480, 1020, 60, alarmMinutes = 405)),
                layout = WorkPattern(weekly = List(7) { "v1" }), unansweredDaysPlanned = false, officialHolidayWork = false,
                overtimeMethod = CalculationMethod.GUNLUK, hourlyWage = 100.0, grossMonthly = null,
            ),
            hashMapOf(
                *listOf(worked(3, 1020), worked(4, 1140), worked(5, 1080)).map { it.dateKey to it }.toTypedArray(),
                month.withDayOfMonth(6) to DayRecord(month.withDayOfMonth(6), DayStatus.IZIN),
                month.withDayOfMonth(7) to DayRecord(month.withDayOfMonth(7), DayStatus.RESMI_TATIL),
            ),
        )
        val activity = Robolectric.buildActivity(AnaAktivite::class.java).setup().get()
        settle()
        click("Rapor")
        click("Önceki ay")
        val texts = AppStart.screenTexts(activity.window.decorView)
        AppStart.screenshot(activity.window.decorView, "report-1-month")
        // 3 worked days, 8 + 8 + 8 h normal and 0 + 2 + 1 h overtime; 24 h × 100 + 3 h × 150 = 2 850 ₺.
        assertTrue(texts.toString(), TimeFormatter.formatDayMonth(month.year, month.monthValue) in texts)
        assertEquals(texts.toString(), "3", texts[texts.indexOf("Çalışılan gün") + 1])
        assertTrue(texts.toString(), "+3 sa" in texts && "Yıllık izin: 1" in texts && "Resmi tatil: 1" in texts)
        assertTrue(texts.toString(), TimeFormatter.formatCurrency(2850.0) in texts)

        click("PDF aç")
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertShared(view.data!!, "$name.pdf")

        click("PDF paylaş")
        assertShared(sent("application/pdf"), "$name.pdf")

        click("CSV")
        val csv = exported("$name.csv").readLines()
        assertShared(sent("text/csv"), "$name.csv")
        assertEquals(month.lengthOfMonth() + 1, csv.size)
        assertTrue(csv.toString(), csv.any { it.startsWith(month.withDayOfMonth(4).toString()) && "08:00;19:00" in it })

        // The whole year of the month shown: its PDF, its CSV (a row a day), and printing.
        val year = "puantaj-${month.year}"
        click("${month.year} yılının tamamı")
        click("PDF – özet")
        assertShared(sent("application/pdf"), "$year.pdf")
        click("CSV – tam kayıt")
        assertShared(sent("text/csv"), "$year.csv")
        val yearCsv = exported("$year.csv").readLines()
        assertEquals(month.lengthOfYear() + 1, yearCsv.size)
        assertTrue(yearCsv[1].startsWith(month.withDayOfYear(1).toString()) && yearCsv.any { "08:00;19:00" in it })
        assertTrue(yearCsv.last().startsWith(month.withDayOfYear(month.lengthOfYear()).toString()))
        click("Yazdır (PDF) – elle yedekleme")
        val (job, adapter) = PrintDialog.job!!
        assertEquals(year, job)
        val printed = File(app.cacheDir, "printed.pdf")
        var written = false
        ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use { fd ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), fd, null, object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>) { written = true }
            })
        }
        assertTrue(written)
        assertArrayEquals(exported("$year.pdf").readBytes(), printed.readBytes())
    }

    /**
     * Robolectric has no native PDF writer: each page is drawn on a bitmap instead and the file
     * holds the pages as PNG images, the first of them also kept as a screenshot.
     */
    @Implements(PdfDocument::class)
    class PagesAsImages {
        private val pages = mutableListOf<Bitmap>()

        @Implementation fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
            val page = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888).also { pages += it }
            page.eraseColor(Color.WHITE)
            return PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
                .apply { isAccessible = true }.newInstance(Canvas(page), info)
        }
        @Implementation fun finishPage(page: PdfDocument.Page) {}
        @Implementation fun writeTo(out: OutputStream) {
            File("target/screenshots").mkdirs()
            File("target/screenshots/report-pdf-page-1.png").outputStream().use { pages[0].compress(Bitmap.CompressFormat.PNG, 100, it) }
            pages.forEach { it.compress(Bitmap.CompressFormat.PNG, 100, out) }
        }
        @Implementation fun close() {}
    }

    /** The system's print dialog: keeps the job's name and the document's adapter. */
    @Implements(PrintManager::class)
    class PrintDialog {
        @Implementation fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            job = name to adapter
            return null
        }
        companion object { var job: Pair<String, PrintDocumentAdapter>? = null }
    }

    /** A file the report wrote for sharing or printing (cache/disa). */
    private fun exported(file: String) = File(File(app.cacheDir, "disa"), file)

    /** The shared file: a content URI of the app's FileProvider for a non-empty file in cache/disa. */
    private fun assertShared(uri: Uri, file: String) {
        assertEquals("content", uri.scheme)
        assertEquals("com.norratec.mesai.dosya", uri.authority)
        assertEquals(file, uri.lastPathSegment)
        assertTrue(exported(file).length() > 0)
    }

    /** The stream of the share sheet just started, which must be of [type]. */
    @Suppress("DEPRECATION")
    private fun sent(type: String): Uri {
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_SEND, type), listOf(send.action, send.type))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        return send.getParcelableExtra(Intent.EXTRA_STREAM)!!
    }
}
