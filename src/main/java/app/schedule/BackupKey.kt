package app.schedule

import java.time.LocalDate
import java.time.LocalDateTime

/** An alarm transition: the pattern day and the moment (AlarmScheduler reads it as a Pair). */
typealias BackupKey = Pair<LocalDate, LocalDateTime>

val BackupKey.time: LocalDateTime get() = second
