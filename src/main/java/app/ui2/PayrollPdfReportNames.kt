package app.ui2

import android.content.Context
import app.model.PeriodSummary
import java.io.File

/** The name PdfOpenTask gives the PDF timesheet functions of PayrollPdfReport.kt. */
object PayrollPdfReport {
    fun createReportPdf(ctx: Context, period: PeriodSummary, baslik: String, fileName: String): File =
        app.ui2.createReportPdf(ctx, period, baslik, fileName)

    fun sharePdf(context: Context, file: File, periodLabel: String) = app.ui2.sharePdf(context, file, periodLabel)
}

/** The PDF table's call form for [app.model.DayCalculation.regularMinutes]. */
internal fun app.model.DayCalculation.regularMinutes(): Int = regularMinutes
