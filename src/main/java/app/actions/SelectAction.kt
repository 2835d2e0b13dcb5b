package app.actions

/** The report's status filter chip action: [app.ui2.AlarmActionRunner] kind 10 (state = status). */
typealias SelectAction = app.ui2.AlarmActionRunner
