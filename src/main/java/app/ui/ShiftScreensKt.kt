package app.ui

/**
 * The screens' shared composables (Java calls them as static `ShiftScreensKt.X(...)`), and the base
 * type of the backup results (`BackupVar`, `EmptySentinel`, `BackupFailure`).
 */
abstract class ShiftScreensKt {
    companion object {
    }
}
