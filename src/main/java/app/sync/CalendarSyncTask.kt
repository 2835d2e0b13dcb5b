package app.sync

/** The calendar backup set-up under the name ActionLambda uses: [app.overtime.ui.BackupTask] (mode 1). */
typealias CalendarSyncTask = app.overtime.ui.BackupTask
