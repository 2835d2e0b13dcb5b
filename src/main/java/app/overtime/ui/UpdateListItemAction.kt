/*
 * Copies the list, sets durationMin of the record at index to hour, and assigns the copy back; an
 * out-of-range index throws.
 */
package app.overtime.ui

import androidx.compose.runtime.MutableState
import app.data.BreakRecord

class UpdateListItemAction(
    val hour: Int,
    val listState: MutableState<MutableList<BreakRecord>>,
    val index: Int
) : () -> Unit {
    override fun invoke() {
       listState.value = listState.value.toMutableList().apply {
            val item = this[index]
            this[index] = item.copy(durationMin = hour)
        }
    }
}
