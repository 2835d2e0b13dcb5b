package app.data

/** The calendar chosen for the backup under the name ActionLambda uses: [app.shift.Calendar]. Part U-SET3. */
typealias CalendarAccount = app.shift.Calendar
