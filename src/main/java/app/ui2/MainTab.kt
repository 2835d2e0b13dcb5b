package app.ui2

/** The main screen's bottom-bar tabs, in bar order (TabContent and ScreenLambda dispatch on the ordinal). */
enum class MainTab(@JvmField val label: String) {
    BUGUN("Bugün"),
    TAKVIM("Takvim"),
    RAPOR("Rapor"),
    AYARLAR("Ayarlar"),
}

/** The Home holiday pill's names for [app.data.Holiday]: the holiday, and whether it starts at 13:00 (a half day). */
val app.data.Holiday.text: String get() = name
val app.data.Holiday.afterOnePm: Boolean get() = halfDay
