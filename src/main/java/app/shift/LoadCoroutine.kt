package app.shift

import app.data.Settings2

/** SummaryUpdater'ın kaynağı: ayarlara aktarılacak iki ücret (aylık brüt, saatlik). */
class LoadCoroutine(val dailyRate: Double?, val overtimeRate: Double?)

/** SummaryUpdater'ın adlarıyla iki ücret alanı: [Settings2.grossMonthly], [Settings2.hourlyWage]. */
fun Settings2.copy(dailyRate: Double?, overtimeRate: Double?): Settings2 = copy(grossMonthly = dailyRate, hourlyWage = overtimeRate)
