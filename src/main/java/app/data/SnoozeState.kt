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
    /**
     * Log output uses these labels rather than the property names, so log searches need these
     * labels.
     */
    override fun toString(): String =
        "Anlik(erteleZamani=$snoozeTime, erteleTarih=$snoozeDate, soruSusturKadar=$muteMinutes, " +
                "sonSoruZamani=$lastQuestionTime, fazlaMesaiTarih=$overtimeDate, bitisSoruldu=$finishDate)"
}
