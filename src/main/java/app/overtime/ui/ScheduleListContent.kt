package app.overtime.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.leave.ui.LeaveListContent
import app.model.ActiveShift
import app.model.ShiftCalculator
import app.ui2.ScreenLambda
import java.time.LocalDate
import java.time.LocalDateTime

class ScheduleListContent(
    val extraRows: Int,
    val reportOptions: ShiftCalculator,
    val startDate: LocalDate?,
    val generatedAt: () -> Unit,
    val endDate: LocalDateTime,
    val context: MutableState<Any?>,
    val onDismiss: () -> Unit,
    val dismissPopups: ActiveShift?,
    val appContext: Context,
    val detailState: MutableState<Any?>,
    val callback: MutableState<Any?>,
    val value: MutableState<Any?>,
    val state: MutableState<Any?>,
    val showBackButton: MutableState<Any?>,
    val onOpen: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Rows are added in a fixed order: summary header, optional pending count, active shift, the
     * three ScreenLambda sections with the leave list between them, then the footer.
     */
    override fun invoke(p1: LazyListScope) {
        p1.item(content = SummaryHeaderItem(reportOptions, startDate, generatedAt, endDate, context))

        // The pending-count row appears only for a positive extraRows. Zero or a negative value
        // omits it.
        if (extraRows > 0) {
            p1.item(content = PendingCountItem(onDismiss, extraRows))
        }

        p1.item(
            content = ActiveShiftItem(
                reportOptions, dismissPopups, endDate, appContext, detailState, callback, value, state, showBackButton,
            )
        )

        p1.item(content = ScreenLambda(reportOptions, endDate, detailState, 2))

        p1.item(content = LeaveListContent(reportOptions, 2, endDate))

        p1.item(content = ScreenLambda(reportOptions, endDate, onOpen, 3))

        // This section gets startDate, not endDate like the others.
        p1.item(content = ScreenLambda(reportOptions, startDate, callback, 4))

        p1.item(content = HomeListItems.footerItem)
    }
}
