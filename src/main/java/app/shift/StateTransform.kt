/*
 * Builds single-argument updaters chosen by kind. Kinds 0 to 2 rewrite a DayRecord's status or its
 * start and end minutes from item. Kind 3 removes item's shift from Settings, and any other kind
 * inserts or replaces it. Each call returns a new copy built with copy.
 */
package app.shift

import app.data.DayRecord
import app.data.DayStatus
import app.data.Settings
import app.data.Shift

/** Gün kayıtlarını ve ayarlardaki vardiya listesini [item] vardiyasına göre günceller. */
class StateTransform(
    private val item: Shift?,
    private val kind: Int
) : Function1<Any?, Any> {
    /**
     * obj is a DayRecord for kinds 0 to 2 and Settings otherwise. Every kind except 0 uses
     * item!!, so a null item throws.
     */
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val record = obj as DayRecord
                val shift = item
                // A null item clears both the start and the end.
                return record.copy(
                    statusCode = DayStatus.CALISTI,
                    start = shift?.let { it.start },
                    end = shift?.let { it.getEndMinute() },
                    autoEnd = false)
            }

            1 -> {
                val record = obj as DayRecord
                return record.copy(
                    end = item!!.getEndMinute(),
                    autoEnd = true
                )
            }

            2 -> {
                val record = obj as DayRecord
                // Adds 480 to the end minute, so an end minute of 1020 is stored as 1500, and the
                // status is left as it was.
                return record.copy(
                    end = 480 + item!!.getEndMinute(),
                    autoEnd = true
                )
            }

            3 -> {
                val id = item!!.shiftId
                val settings = obj as Settings
                val config = settings.layout
                // Drops every shift carrying item's id, duplicates included.
                val list = ArrayList<Shift>()
                for (shift in settings.shifts) {
                    if (shift.shiftId != id) list.add(shift)
                }
                // Layout slots holding the removed id become null rather than being dropped, so
                // weekly and cycle keep their lengths.
                val weekly = config.weekly.map { if (it != id) it else null }
                val cycle = config.cycle.map { if (it == id) null else it }
                return settings.copy(
                    shifts = list,
                    layout = config.copy(
                        weekly = weekly,
                        cycle = cycle
                    )
                )
            }

            else -> {
                val shift = item!!
                val id = shift.shiftId
                val settings = obj as Settings
                val shifts = settings.shifts
                if (shifts.isNotEmpty()) {
                    // When an id matches, every matching entry is replaced in place and list order
                    // is kept; otherwise, or when the list is empty, item is appended at the end.
                    if (shifts.any { it.shiftId == id }) {
                        val list = shifts.map { if (it.shiftId == id) shift else it }
                        return settings.copy(shifts = list)
                    }
                }
                return settings.copy(shifts = shifts + shift)
            }
        }
    }
}
