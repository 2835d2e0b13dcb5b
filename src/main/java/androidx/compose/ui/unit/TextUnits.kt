// Compose UI text units in the compiled form their callers use.
package androidx.compose.ui.unit

object TextUnits {
    /** value.sp, packed as in TextUnit: the unit type (sp = 1) in the high 32 bits, the value's float bits in the low. */
    @JvmStatic fun sp(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
}
