/*
 * Turns one state value into an updated copy, with kind choosing the arm: 0 sets a snooze target
 * and date, 1 rewrites one job in the settings history, and any other kind marks a day record as
 * worked.
 */
package app.shift

import app.data.DayRecord
import app.data.DayStatus
import app.data.JobSettings
import app.data.Settings
import app.data.SnoozeState
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/**
 * One function object shared by three state-update lambdas; [kind] picks the arm,
 * [value] and [payInput] are the values each arm captured.
 */
internal class TransformLambda(
    private val value: Int,
    private val kind: Int,
    private val payInput: Any?,
) : (Any?) -> Any {

    /**
     * Each arm casts p1 and payInput to the types it expects, so a mismatched argument throws
     * ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val snoozeDate = payInput as LocalDate
            val snoozeState = p1 as SnoozeState
            // t = epoch ms target, [value] minutes from now
            val targetMs = value * 60_000L + System.currentTimeMillis()
            snoozeState.copy(snoozeTime = targetMs, snoozeDate = snoozeDate)
        }
        1 -> {
            val t = p1 as Settings
            @Suppress("UNCHECKED_CAST")
            val changeJob = payInput as (JobSettings) -> JobSettings
            // Only the job at index value is changed; an index outside the history leaves every
            // job unchanged.
            val transformedHistory = t.history.mapIndexed { index, job ->
                if (index == value) changeJob(job) else job
            }
            t.copy(history = transformedHistory)
        }
        else -> {
            val clockOut = payInput as Ref.IntRef
            val record = p1 as DayRecord
            // An existing clock-in is kept; value fills it only when it is null.
            val adjustedClockIn = if (record.clockIn != null) {
                record.clockIn
            } else {
                value
            }
            // The clock-out is read from the holder at call time, not when the object was built.
            record.copy(
                clockIn = adjustedClockIn,
                status = DayStatus.CALISTI,
                clockOut = clockOut.element,
            )
        }
    }
}
