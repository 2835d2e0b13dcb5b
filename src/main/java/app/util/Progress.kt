package app.util

import androidx.compose.runtime.MutableState
import app.ui2.TimeoutDismissCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows [progress] (true) while [task] runs off the main thread (the backup tasks do blocking
 * calendar I/O); [TimeoutDismissCoroutine] kind 1 runs it and clears [progress] afterwards.
 */
@Suppress("UNCHECKED_CAST")
fun runWithProgress(scope: CoroutineScope, progress: MutableState<*>, task: () -> Unit) {
    (progress as MutableState<Any?>).value = true
    scope.launch { TimeoutDismissCoroutine(task, progress, 1)(this) }
}
