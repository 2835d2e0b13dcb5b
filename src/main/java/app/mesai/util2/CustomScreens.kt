package app.mesai.util2

/**
 * Shared helpers that the screens and services call as `CustomScreens.x(...)` (Java: static).
 * Members are grouped by the part that uses them.
 */
object CustomScreens {
}
