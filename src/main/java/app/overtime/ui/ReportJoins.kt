package app.overtime.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// The names the report's files (WorkLogLambda, ShiftPayContent) use for existing pieces.

/** The status filter's "clear" chip action: [StateSetterAction] mode 7 (state = null). */
typealias StateAction = StateSetterAction

/** Previous/next month of the report header: [ValueUpdateAction] modes 1 and 2. */
typealias StepAction = ValueUpdateAction

/** The report header's month arrows ([ListLambdas] A, B). */
internal object NavIcons {
    val leading get() = ListLambdas.listLambdaA
    val trailing get() = ListLambdas.listLambdaB
}

/** The status filter's first chip: all days. */
internal object ChipContents {
    val clearLabel: @Composable () -> Unit = { Text("Tümü") }
}
