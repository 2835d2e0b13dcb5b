/*
 * Renders a PeriodSummary into a PDF named baseName plus ".pdf", then either opens it in a viewer
 * app or hands it to sharePdf. The viewer receives a FileProvider content URI with the authority
 * packageName plus ".dosya". getUriForFile throws unless a provider with that authority covers the
 * file's location.
 */
package app.overtime.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.model.PeriodSummary
import app.ui2.createReportPdf
import app.ui2.sharePdf

// mode 0 opens the generated PDF, any other mode shares it.
class PdfOpenTask(
    val context: Context,
    val document: PeriodSummary,
    val title: String,
    val baseName: String,
    val mode: Int
) : () -> Unit {

    override fun invoke(): Unit = when (mode) {
        0 -> {
            val pdf = createReportPdf(
                context,
                document,
                title,
                baseName + ".pdf"
            )
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".dosya",
                        pdf
                    ),
                    "application/pdf"
                )
                // The read grant lets the viewer open the content URI, and NEW_TASK is needed when
                // context is not an Activity.
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                // PDF açacak uygulama yoksa paylaşım köprüsü kullanılır.
                sharePdf(context, pdf, title)
            }
            Unit
        }

        else -> {
            val pdf = createReportPdf(
                context,
                document,
                title,
                baseName + ".pdf"
            )
            // Share mode never tries a viewer.
            sharePdf(context, pdf, title)
            Unit
        }
    }
}
