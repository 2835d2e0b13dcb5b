package app.overtime.ui

import androidx.compose.runtime.MutableState
import app.data.BreakRecord

/**
 * Writes one field of the element at index: kind 0 sets start, 1 sets remind, 2 sets deducted, and
 * any other kind replaces the element itself. A value of the wrong type or an out-of-range index
 * throws instead of being ignored.
 */
class ShiftFieldUpdater(
    val listState: MutableState<List<Any?>>,
    val index: Int,
    val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val current = listState.value
                val list = ArrayList(current)
                val item = list[index] as BreakRecord
                list[index] = item.copy(start = value as Int)
                listState.value = list
            }
            1 -> {
                val current = listState.value
                val list = ArrayList(current)
                val item = list[index] as BreakRecord
                list[index] = item.copy(remind = value as Boolean)
                listState.value = list
            }
            2 -> {
                val current = listState.value
                val list = ArrayList(current)
                val item = list[index] as BreakRecord
                list[index] = item.copy(deducted = value as Boolean)
                listState.value = list
            }
            else -> {
                val current = listState.value
                val list = ArrayList(current)
                // In this branch the list holds plain Ints, not BreakRecords.
                list[index] = value as Int
                listState.value = list
            }
        }
    }
}
