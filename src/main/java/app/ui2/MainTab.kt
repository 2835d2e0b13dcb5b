package app.ui2

/** The main screen's bottom-bar tabs, in bar order (TabContent and ScreenLambda dispatch on the ordinal). */
enum class MainTab(@JvmField val label: String) {
    BUGUN("Bugün"),
    TAKVIM("Takvim"),
    RAPOR("Rapor"),
    AYARLAR("Ayarlar"),
}

/** Other names the files use for [MainTab]. */
typealias Tab = MainTab
typealias DetailSelection = MainTab

/** Names the main screen's files use for the app.ui2 lambda groups. */
typealias StateAction = ConfirmAction
typealias TabSelectAction = AlarmActionRunner
typealias TabItemContent = TabContent
typealias ClockRowContent = OptionsLambda

/** [ConfirmAction] as a click handler (the alarm card's "+ Alarm ekle": kind 27 writes TRUE). */
fun DateStateAction(state: androidx.compose.runtime.MutableState<*>, action: Int): () -> Unit {
    val write = ConfirmAction(state, action)
    return { write.invoke() }
}
/** ClockRowLambda kind 2's dismiss ("Vazgeç": kind 20 writes FALSE). */
typealias ClockRowActions = ConfirmAction

/** The Home holiday pill's names for [app.data.Holiday]: the holiday, and whether it starts at 13:00 (a half day). */
val app.data.Holiday.text: String get() = name
val app.data.Holiday.afterOnePm: Boolean get() = halfDay
