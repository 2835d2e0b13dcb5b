package app.overtime.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.data.ShiftStore
import app.shift.AlarmScheduler
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The Google sign-in coroutine of the profile screen (SaveAction mode 1 launches it):
 * [AlarmScheduler.signInWithGoogle], then the busy flag off and
 * the form's name and e-mail fields from the saved settings, or the error as a toast.
 */
@Suppress("UNCHECKED_CAST")
class GoogleSignInCoroutine(
    private val activity: Activity,
    private val busy: MutableState<*>,
    private val context: Context,
    private val firstName: MutableState<*>,
    private val lastName: MutableState<*>,
    private val email: MutableState<*>,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { signIn() }).startCoroutineUninterceptedOrReturn(completion)

    private suspend fun signIn() {
        val result = AlarmScheduler.signInWithGoogle(activity)
        (busy as MutableState<Any?>).value = false
        result.onSuccess {
            val s = ShiftStore.getSettings()
            (firstName as MutableState<Any?>).value = s.firstName
            (lastName as MutableState<Any?>).value = s.lastName
            (email as MutableState<Any?>).value = s.email
            Toast.makeText(context, "Google hesabı bağlandı", Toast.LENGTH_SHORT).show()
        }.onFailure {
            Toast.makeText(context, it.message ?: "Google hesabı alınamadı", Toast.LENGTH_LONG).show()
        }
    }
}
