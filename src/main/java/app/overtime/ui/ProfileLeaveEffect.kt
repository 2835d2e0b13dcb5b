package app.overtime.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ProfileLeaveEffect(
    private val context: Context,
    private val firstName: MutableState<String>,
    private val lastName: MutableState<String>,
    private val jobTitle: MutableState<String>,
    private val phone: MutableState<String>,
    private val email: MutableState<String>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The returned SaveAndSyncCallback gets the five field states in this order; Compose calls its
     * dispose when the effect leaves or restarts.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return SaveAndSyncCallback(
            context,
            firstName,
            lastName,
            jobTitle,
            phone,
            email
        )
    }
}
