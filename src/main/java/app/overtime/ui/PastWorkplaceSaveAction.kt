package app.overtime.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.JobSettings
import app.data.ShiftStore
import app.mesai.util2.ScheduleUtils
import app.shift.AlarmScheduler
import app.shift.CalendarSync
import app.shift.TransformLambda

/**
 * This implements () -> Unit, so an instance can be passed directly wherever a no-argument
 * callback is expected.
 */
class PastWorkplaceSaveAction(
  private val job: JobSettings,
  private val context: Context,
  private val jobIndex: Int,
  private val onDone: () -> Unit,
  private val nameState: MutableState<String>,
  private val grossState: MutableState<String?>,
) : () -> Unit {

  override fun invoke() {
    val jobId = job.id
    ShiftStore.settings.history.forEachIndexed { index, other ->
      if (other.id == jobId) {
        ShiftStore.updateSettings(TransformLambda(index, 1, StateSetterLambda(nameState, 17)))
        // Alarms, tracking and calendar sync are refreshed after every settings update, so they
        // follow the changed work history.
        AlarmScheduler.rescheduleAll(context)
        ScheduleUtils.ensureTrackingRunning(context)
        CalendarSync.syncInBackground(context)
      }
    }

    ShiftStore.updateSettings(TransformLambda(jobIndex, 1, StateSetterLambda(grossState, 18)))
    AlarmScheduler.rescheduleAll(context)
    ScheduleUtils.ensureTrackingRunning(context)
    CalendarSync.syncInBackground(context)
    // onDone runs only after every settings update and refresh call above has been issued.
    onDone.invoke()
  }
}
