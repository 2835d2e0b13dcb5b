/*
 * Holds snooze, mute and question-timing state as one immutable record. lastQuestionTimeMillis and
 * the one-argument copy read and set lastQuestionTime under a second name.
 */
package app.data

import java.time.LocalDate

data class SnoozeState(
    val snoozeTime: Long?,
    val snoozeDate: LocalDate?,
    val muteUntilMillis: Long?,
    val lastQuestionTime: Long,
    val overtimeDate: LocalDate?,
    val finishDate: LocalDate?
) {
    // Other names the callers use for these fields.
    val lastQuestionTimeMillis: Long get() = lastQuestionTime

    /**
     * Only a call passing just this argument lands here; other named arguments go to the generated
     * copy.
     */
    fun copy(lastQuestionTimeMillis: Long): SnoozeState = copy(lastQuestionTime = lastQuestionTimeMillis)

    override fun toString(): String =
        "Anlik(erteleZamani=$snoozeTime, erteleTarih=$snoozeDate, soruSusturKadar=$muteUntilMillis, " +
                "sonSoruZamani=$lastQuestionTime, fazlaMesaiTarih=$overtimeDate, bitisSoruldu=$finishDate)"
}
