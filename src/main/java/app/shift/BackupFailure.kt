package app.shift

/**
 * The failed outcome of the calendar backup set-up (BackupTask mode 1), next to [BackupVar] and
 * [EmptySentinel]; the settings screen shows [message] as a toast (BackupSetupCoroutine).
 */
class BackupFailure(@JvmField val message: String) : BackupResult()
