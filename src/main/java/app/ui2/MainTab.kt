package app.ui2

/** The main screen's bottom-bar tabs, in bar order (TabContent and ScreenLambda dispatch on the ordinal). */
enum class MainTab(@JvmField val label: String) {
    BUGUN("Bugün"),
    TAKVIM("Takvim"),
    RAPOR("Rapor"),
    AYARLAR("Ayarlar"),
}
