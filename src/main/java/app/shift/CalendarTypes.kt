package app.shift

/** Bu uygulamanın takvimdeki bir etkinliği (CalendarSync.queryManagedEvents). */
data class CalendarEntry(val id: Long, val title: String, val description: String)

/** Cihazın yazılabilir bir takvimi (CalendarSync.listCalendars); ekranlar `Calendar` adıyla kullanır. */
data class Calendar(
    val id: Long,
    val name: String,
    val accountName: String,
    val accountType: String,
    val isGoogle: Boolean,
) {
    val displayName: String get() = name
    /** Google hesabındaki takvim sunucuyla eşitlenir; yerel takvim yalnız bu telefonda kalır. */
    val isSynced: Boolean get() = isGoogle
}

typealias CalendarInfo = Calendar
