/*
 * Fills the home screen's lazy list in a fixed order: the summary header, an optional pending row,
 * the active shift, three ScreenLambda sections with MonthSoFarItem between the first two, and the
 * footer. It only passes values along. The same calc and now feed most items, and several
 * MutableState holders are shared between items so they read and write the same state. Item order
 * follows the order of the item calls.
 */
package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.leave.ui.MonthSoFarItem
import app.model.ActiveShift
import app.model.ShiftCalculator
import app.ui2.ScreenLambda
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * addAlarm is handed to both ActiveShiftItem and the second ScreenLambda, and editDate to
 * ActiveShiftItem and the last ScreenLambda, so each pair shares one state.
 */
class ScheduleListContent(
    val pendingCount: Int,
    val calc: ShiftCalculator,
    val today: LocalDate?,
    val onPermissions: () -> Unit,
    val now: LocalDateTime,
    val headerEditDate: MutableState<Any?>,
    val onOpenPending: () -> Unit,
    val active: ActiveShift?,
    val appContext: Context,
    val addAlarm: MutableState<Any?>,
    val editDate: MutableState<Any?>,
    val startFor: MutableState<Any?>,
    val picker: MutableState<Any?>,
    val reasonFor: MutableState<Any?>,
    val onSettingsTab: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        p1.item(content = SummaryHeaderItem(calc, today, onPermissions, now, headerEditDate))

        // The pending-count row appears only for a positive pendingCount. Zero or a negative value
        // omits it.
        if (pendingCount > 0) {
            p1.item(content = PendingCountItem(onOpenPending, pendingCount))
        }

        p1.item(
            content = ActiveShiftItem(
                calc, active, now, appContext, addAlarm, editDate, startFor, picker, reasonFor,
            )
        )

        p1.item(content = ScreenLambda(calc, now, addAlarm, 2))

        p1.item(content = MonthSoFarItem(calc, 2, now))

        p1.item(content = ScreenLambda(calc, now, onSettingsTab, 3))

        // This section gets today, not now like the others.
        p1.item(content = ScreenLambda(calc, today, editDate, 4))

        // The footer uses a shared instance from HomeListItems rather than one built per call.
        p1.item(content = HomeListItems.footerItem)
    }
}
