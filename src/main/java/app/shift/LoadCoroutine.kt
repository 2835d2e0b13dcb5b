package app.shift

import app.data.Settings

/** SummaryUpdater'ın kaynağı: ayarlara aktarılacak iki ücret (aylık brüt, saatlik). */
class LoadCoroutine(val dailyRate: Double?, val overtimeRate: Double?)

/** SummaryUpdater'ın adlarıyla iki ücret alanı: [Settings.grossMonthly], [Settings.hourlyWage]. */
fun Settings.copy(dailyRate: Double?, overtimeRate: Double?): Settings = copy(grossMonthly = dailyRate, hourlyWage = overtimeRate)
