/*
 * Invoking this callback with a takvim account and a parola char array first clears dialogShown,
 * then passes runWithProgress a BackupTask built from the captured context, scope and resultState,
 * with progressState.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.CalendarAccount
import app.overtime.ui.BackupTask
import app.util.runWithProgress
import kotlinx.coroutines.CoroutineScope

class ActionLambda(
    private val dialogShown: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val resultState: MutableState<Any?>,
    private val progressState: MutableState<Boolean>
) : (CalendarAccount, CharArray) -> Unit {
    override fun invoke(takvim: CalendarAccount, parola: CharArray) {
        // The dialog is hidden before the backup task is handed over.
        dialogShown.value = false
        runWithProgress(scope, progressState, BackupTask(context, takvim, parola, scope, resultState))
    }
}
