package app.shift

/** The outcome of the calendar backup set-up: [BackupVar], [EmptySentinel] or [BackupFailure]. */
abstract class BackupResult
