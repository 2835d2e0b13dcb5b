package app.data

/** The calendar chosen for the backup under the name ActionLambda uses: [app.shift.Calendar]. */
typealias CalendarAccount = app.shift.Calendar
