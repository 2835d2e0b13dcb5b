package app.mesai.util

/**
 * Shared helpers that the screens and services call as `MesaiUtils.x(...)` (Java: static).
 * Members are grouped by the part that uses them.
 */
object MesaiUtils {
}
