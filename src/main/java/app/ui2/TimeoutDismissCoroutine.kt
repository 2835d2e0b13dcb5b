/*
 * Runs an action either after a delay or on a background thread, as a coroutine body chosen by the
 * index.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TimeoutDismissCoroutine(
    private val action: () -> Unit,
    private val state: MutableState<Any?>,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                // The state is read once, before the 1.6-second delay, and is not checked again
                // before the action runs.
                if (state.value != AnswerValue.YOK) {
                    delay(1600)
                    action()
                }
            }
            else -> {
                // The action runs on the IO dispatcher, and the state is set to false only after
                // it returns, back in the caller's context.
                withContext(Dispatchers.IO) { action() }
                state.value = false
            }
        }
    }
}
