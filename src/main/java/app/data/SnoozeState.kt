package app.data

import java.time.LocalDate

data class SnoozeState(
    val snoozeTime: Long?,
    val snoozeDate: LocalDate?,
    val muteMinutes: Long?,
    val lastQuestionTime: Long,
    val overtimeDate: LocalDate?,
    val finishDate: LocalDate?
) {
    // Other names the callers use for these fields.
    val muteUntilMillis: Long? get() = muteMinutes
    val lastQuestionTimeMillis: Long get() = lastQuestionTime

    fun copy(lastQuestionTimeMillis: Long): SnoozeState = copy(lastQuestionTime = lastQuestionTimeMillis)
    /** Clears or sets the snooze (time and date together). */
    fun copy(shiftAlarm: Long?, breakAlarm: LocalDate?): SnoozeState = copy(snoozeTime = shiftAlarm, snoozeDate = breakAlarm)
    fun copy(message: LocalDate? = overtimeDate, snooze: LocalDate? = finishDate): SnoozeState =
        copy(overtimeDate = message, finishDate = snooze)

    /**
     * Log output uses these labels rather than the property names, so log searches need these
     * labels.
     */
    override fun toString(): String =
        "Anlik(erteleZamani=$snoozeTime, erteleTarih=$snoozeDate, soruSusturKadar=$muteMinutes, " +
                "sonSoruZamani=$lastQuestionTime, fazlaMesaiTarih=$overtimeDate, bitisSoruldu=$finishDate)"
}
