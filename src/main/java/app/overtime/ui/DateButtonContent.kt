/*
 * Builds the label of a date-picker button from the current Settings, picking the date by kind: 0
 * is hire date, 1 is quit date, any other value is birth date. state.value is read during
 * composition, so the label follows settings changes.
 */
package app.overtime.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.data.Settings
import app.model.TimeFormatter
import java.time.LocalDate
import java.time.Period

class DateButtonContent(private val state: State<Settings>, private val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The birth-date branch adds age as whole years from Period.between, so a birthday not yet
        // reached this year gives one less than the year difference.
        when (kind) {
            // An unset date shows a placeholder; a set date is formatDate output with the year
            // appended.
            0 -> Text("İşe giriş tarihi: ${state.value.hireDate?.let { TimeFormatter.formatDate(it) + " ${it.year}" } ?: "seç"}")
            1 -> Text("İşten çıkış (son iş günü): ${state.value.quitDate?.let {
                TimeFormatter.formatDate(it) + " ${it.year}"
            } ?: "hâlâ çalışıyorum"}")
            else -> Text(state.value.birthDate?.let { birthDate ->
                    "Doğum tarihi: " + TimeFormatter.formatDate(birthDate) + " " + birthDate.year + " · " + Period.between(birthDate, LocalDate.now()).years + " yaş"
                }
                 ?: "Doğum tarihi seç")
        }
    }
}
