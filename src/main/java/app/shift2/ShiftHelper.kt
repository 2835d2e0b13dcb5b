package app.shift2

/**
 * Shared helpers that the screens and services call as `ShiftHelper.x(...)` (Java: static).
 * Members are grouped by the part that uses them.
 */
object ShiftHelper {
}
