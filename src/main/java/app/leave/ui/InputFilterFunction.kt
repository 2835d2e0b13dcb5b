/*
 * Has two modes, set by the constructor used. Mode 0 strips a string down to digits, keeping
 * commas and periods only when asked, and hands the result to a wrapped block. Mode 1 turns a
 * Settings into a copy whose manuallyApproved set has the status key added or removed.
 * `keepSeparators` also serves as the approve flag in mode 1.
 */
package app.leave.ui

import app.data.Settings
import app.shift.PermissionStatus

class InputFilterFunction : (Any?) -> Any? {
    @JvmField
    val mode: Int
    @JvmField
    val keepSeparators: Boolean
    @JvmField
    val source: Any

    constructor(block: (Any?) -> Any?, keepSeparators: Boolean) {
        mode = 0
        this.keepSeparators = keepSeparators
        source = block
    }

    constructor(approve: Boolean, status: PermissionStatus) {
        mode = 1
        keepSeparators = approve
        source = status
    }

    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val block = source as (Any?) -> Any?
                val cleaned =
                    (p1 as String).filter { it.isDigit() || (keepSeparators && (it == ',' || it == '.')) }
                block(cleaned)
            }

            else -> {
                val status = source as PermissionStatus
                val id = status.key
                val prefs = p1 as Settings
                val ids = prefs.manuallyApproved
                // The new set keeps the existing order and places the id last. Adding an id that
                // is already there leaves the set unchanged.
                val updated = if (keepSeparators) {
                    LinkedHashSet<String>(ids.size + 1).apply {
                        addAll(ids)
                        add(id)
                    }
                } else {
                    ids - id
                }
                return prefs.copy(manuallyApproved = updated)
            }
        }
        // Mode 0 returns Unit, not the block's result.
        return Unit
    }
}
