package app.ui.theme

import androidx.compose.ui.graphics.Color

// Colours of the month summary, the calendar and the report.

/** Mesai (fazla çalışma) vurgusu; takvimde "+ mesai saati". */
val OvertimeColor = Color(0xFFE07B39)

/** Yıllık 270 saat sınırının %85'i aşılınca çubuğun rengi. */
val LimitWarningColor = Color(0xFFE53935)

/** Yıllık mesai çubuğunun olağan rengi. */
val ProgressColor = Color(0xFF2F80ED)
