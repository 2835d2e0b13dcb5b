/*
 * Loops forever, feeding the current LocalDateTime into a produceState scope, and stops only when
 * its coroutine is cancelled during a delay.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay
import java.time.LocalDateTime

class ClockTickerCoroutine(
    private val mode: Int
) : suspend (ProduceStateScope<LocalDateTime>) -> Unit {
    override suspend fun invoke(clockState: ProduceStateScope<LocalDateTime>) {
        while (true) {
            // Mode 0 publishes full-precision times every second. Any other mode publishes
            // minute-truncated times, so a new minute shows up at most about 15 seconds late.
            if (mode == 0) {
                clockState.value = LocalDateTime.now()
                delay(1000L)
            } else {
                // Minute precision is enough here, so poll less often
                val time = LocalDateTime.now().withSecond(0).withNano(0)
                clockState.value = time
                delay(15000L)
            }
        }
    }
}
