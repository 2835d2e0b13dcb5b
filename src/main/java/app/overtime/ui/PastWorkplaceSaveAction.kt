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
  private val shift: JobSettings,
  private val context: Context,
  private val shiftIndex: Int,
  private val onRemoved: () -> Unit,
  private val dismiss: MutableState<String>,
  private val selectedShiftId: MutableState<String?>,
) : () -> Unit {

  override fun invoke() {
    val shift: JobSettings = this.shift
    val context: Context = this.context
    val shiftIndex: Int = this.shiftIndex
    val onRemoved: () -> Unit = this.onRemoved
    val dismiss = this.dismiss
    val selectedShiftId = this.selectedShiftId
    val scheduler = AlarmScheduler
    val shiftId = shift.id
    ShiftStore.settings.history.forEachIndexed { index, other ->
      if (other.id == shiftId) {
        ShiftStore.updateSettings(TransformLambda(index, 1, StateSetterLambda(dismiss, 17)))
        // Alarms, tracking and calendar sync are refreshed after every settings update, so they
        // follow the changed work history.
        scheduler.rescheduleAll(context)
        ScheduleUtils.ensureTrackingRunning(context)
        CalendarSync.syncInBackground(context)
      }
    }

    ShiftStore.updateSettings(TransformLambda(shiftIndex, 1, StateSetterLambda(selectedShiftId, 18)))
    scheduler.rescheduleAll(context)
    ScheduleUtils.ensureTrackingRunning(context)
    CalendarSync.syncInBackground(context)
    // onRemoved runs only after every settings update and refresh call above has been issued.
    onRemoved.invoke()
  }
}
