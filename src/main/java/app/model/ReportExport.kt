/*
 * Sharing a PDF goes through PdfOpenTask, and sharing the CSV writes buildCsv's text to the export
 * folder and offers it through a send chooser. Printing first names the period, then has
 * createReportPdf write the PDF. It then gives PrintManager an adapter that copies that finished
 * file byte for byte. Only shareCsv and print touch the cache folder and the print service
 * directly; sharePdf leaves all of that to PdfOpenTask.
 */
package app.model

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintManager
import androidx.core.content.FileProvider
import app.data.TurkishNames
import app.overtime.ui.PdfOpenTask
import app.ui2.createReportPdf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Raporun dışa aktarımı: PDF paylaşımı, günlük dökümün CSV dosyası ve PDF'in Android yazdırma
 * hizmetiyle yazdırılması. Dosyalar `cache/disa` altına yazılır ve `<paket>.dosya` FileProvider'ı
 * ile paylaşılır.
 */
object ReportExport {
    /**
     * Builds a PdfOpenTask with a last argument of 1 and runs it at once, so this returns whatever
     * that call returns.
     */
    fun sharePdf(context: Context, summary: PeriodSummary, subtitle: String, fileName: String) =
        PdfOpenTask(context, summary, subtitle, fileName, 1)()

    /** Günde bir satır; Excel'in Türkçe ayarında doğrudan açılsın diye ";" ile ayrılır. */
    fun buildCsv(summary: PeriodSummary): String = buildString {
        // The eleven header names must stay in the same order as the eleven cells built for each
        // row below.
        append("Tarih;Gün;Durum;Giriş;Çıkış;Mola (dk);Net (sa);Normal (sa);Mesai (sa);Fazla süre (sa);Not\n")
        for (d in summary.days) {
            val e = d.entry
            // A missing status, clock time or note becomes an empty cell, so every row still has
            // eleven fields. The weekday index is dayOfWeek.value − 1, so Monday (1) reads
            // dayNames[0].
            val cells = listOf(
                e.date.toString(),
                TurkishNames.dayNames[e.date.dayOfWeek.value - 1],
                e.status?.label ?: "",
                d.clockInMinutes?.let { TimeFormatter.formatMinutesOfDay(it) } ?: "",
                d.clockOutMinutes?.let { TimeFormatter.formatMinutesOfDay(it) } ?: "",
                d.breakMinutes.toString(),
                TimeFormatter.formatHours(d.netMinutes),
                TimeFormatter.formatHours(d.regularMinutes),
                TimeFormatter.formatHours(d.overtimeMinutes),
                TimeFormatter.formatHours(d.excessMinutes),
                e.record?.note ?: "",
            )
            // A cell that holds ';', '"' or a newline is quoted, and its inner quotes are doubled.
            // For example, the note a;"b" is written as "a;""b""".
            append(cells.joinToString(";") { c -> if (c.any { it == ';' || it == '"' || it == '\n' }) "\"" + c.replace("\"", "\"\"") + "\"" else c })
            // Every row ends with '\n', the last one too.
            append('\n')
        }
    }

    fun shareCsv(context: Context, summary: PeriodSummary, subtitle: String, fileName: String) {
        // Creating the folder every time is harmless, because mkdirs does nothing when the folder
        // already exists.
        val dir = File(context.cacheDir, "disa").apply { mkdirs() }
        // The byte order mark lets spreadsheet programs read the Turkish letters as UTF-8.
        val file = File(dir, "$fileName.csv").apply { writeText("\uFEFF" + buildCsv(summary)) }
        // FileProvider only resolves the file when a provider is declared for exactly this
        // authority and its paths cover the cache folder.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".dosya", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, "Puantaj · $subtitle")
            // Without this grant, the app that receives the file could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
        context.startActivity(Intent.createChooser(intent, "Raporu paylaş").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** PDF'i oluşturur ve yazdırma hizmetine verir (kâğıda ya da "PDF olarak kaydet"). */
    fun print(context: Context, summary: PeriodSummary, fileName: String) {
        // The caller gives no title, so the period names it: "Mayıs 2025" for a month, else the year.
        val oneMonth = summary.start.withDayOfMonth(1) == summary.end.withDayOfMonth(1)
        // For a month, both dates share the same first of the month: 2025-05-01..2025-05-31 gives
        // the month title. A range over several months, even one spanning two years, is titled
        // with the start's year.
        val title = if (oneMonth) TimeFormatter.formatDayMonth(summary.start.year, summary.start.monthValue)
            else summary.start.year.toString()
        val pdf = createReportPdf(context, summary, title, "$fileName.pdf")
        val manager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The print job takes the file name as its name and uses default print attributes.
        manager.print(fileName, PdfPrintAdapter(pdf, fileName), PrintAttributes.Builder().build())
    }

    /** Hazır PDF dosyasını olduğu gibi yazdırma hizmetine aktarır. */
    private class PdfPrintAdapter(val file: File, val name: String) : PrintDocumentAdapter() {
        /**
         * Describes one document with no page count, so the print service takes the pages from the
         * PDF itself.
         */
        override fun onLayout(
            oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback, extras: Bundle?,
        ) {
            // On cancel, it reports the cancellation and stops without finishing the layout.
            if (cancellationSignal?.isCanceled == true) return callback.onLayoutCancelled()
            // The second argument is true only when the attributes changed, which tells the
            // service the earlier output is out of date.
            callback.onLayoutFinished(
                PrintDocumentInfo.Builder("$name.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(),
                oldAttributes != newAttributes,
            )
        }

        /**
         * Ignores the requested page ranges, copies the whole file and reports ALL_PAGES.
         */
        override fun onWrite(
            pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback,
        ) {
            // Both streams are closed by use, even when the copy throws.
            FileInputStream(file).use { input -> FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) } }
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }
    }
}
