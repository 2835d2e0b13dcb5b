/*
 * Closes the alarm activity when no alarm is active any more; the activity launches it as a
 * coroutine body. Index 0 watches AlarmServisi.alarmState and finishes only when the state goes
 * from non-null to null. Other indexes wait four seconds and finish if the state is null by then.
 */
package app.ui2

import com.norratec.mesai.sistem.AlarmServisi
import com.norratec.mesai.ui.AlarmAktivitesi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AlarmFinishCoroutine(
    private val activity: AlarmAktivitesi,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                var previous: Any? = null
                AlarmServisi.alarmState.collect { state ->
                    if (previous != null && state == null) {
                        activity.finish()
                    }
                    previous = state
                }
            }
            else -> {
                delay(4000)
                if (AlarmServisi.alarmState.value == null) {
                    activity.finish()
                }
            }
        }
    }
}
