package app.screens

/** AlarmActionRunner kind 11: the work-history row that was tapped (its `selected` = history indices). */
typealias SelectionState = app.overtime.ui.Workplace
