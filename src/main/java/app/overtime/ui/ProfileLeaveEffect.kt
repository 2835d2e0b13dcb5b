package app.overtime.ui

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class ProfileLeaveEffect(
    private val context: Context,
    private val startDateState: MutableState<String>,
    private val endDateState: MutableState<String>,
    private val hoursState: MutableState<String>,
    private val overtimeState: MutableState<String>,
    private val birthYearState: MutableState<String>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The returned SaveAndSyncCallback gets the five field states in this order; Compose calls its
     * dispose when the effect leaves or restarts.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return SaveAndSyncCallback(
            context,
            startDateState,
            endDateState,
            hoursState,
            overtimeState,
            birthYearState
        )
    }
}
