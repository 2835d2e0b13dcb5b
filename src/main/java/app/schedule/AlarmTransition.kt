package app.schedule

import java.time.LocalDate
import java.time.LocalDateTime

/** An alarm transition: the pattern day and the moment (AlarmScheduler reads it as a Pair). */
typealias AlarmTransition = Pair<LocalDate, LocalDateTime>

val AlarmTransition.time: LocalDateTime get() = second
