package app.shift

/** WageUpdater'ın kaynağı: ayarlara aktarılacak iki ücret (aylık brüt, saatlik). */
class Wages(val grossMonthly: Double?, val hourlyWage: Double?)
