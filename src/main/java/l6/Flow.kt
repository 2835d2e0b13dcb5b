// kotlinx.coroutines.flow under the short names the recovered code uses.
package l6

import kotlinx.coroutines.flow.MutableStateFlow

object s_2 {
    /** MutableStateFlow(value) */
    @JvmStatic fun <T> b(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/** value = newValue */
fun <T> MutableStateFlow<T>.i(newValue: T) {
    value = newValue
}

/** value = newValue when expected is null, else compareAndSet(expected, newValue). */
fun <T> MutableStateFlow<T>.j(expected: T?, newValue: T) {
    if (expected == null) value = newValue else compareAndSet(expected, newValue)
}
