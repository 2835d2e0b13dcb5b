/*
 * Builds a Settings-to-Settings function that replaces one day in the layout and returns a copied
 * Settings. The order of the constructor arguments picks the mode.
 */
package app.overtime.ui

import app.data.Settings

/**
 * Düzendeki bir günü günceller: mod 0 haftalık listeye değeri yazar,
 * mod 1 döngüdeki günü sıradaki vardiyaya (boş dahil) geçirir.
 */
class PatternDayUpdate private constructor(
    val mode: Int,
    val index: Int,
    val value: String?
) : (Settings) -> Settings {

    /**
     * The (Int, String) form builds mode 0, the weekly write. The swapped (String?, Int) form on
     * the next constructor builds mode 1, the cycle step.
     */
    constructor(index: Int, value: String) : this(0, index, value)

    constructor(value: String?, index: Int) : this(1, index, value)

    override fun invoke(s: Settings): Settings {
        return when (mode) {
            0 -> {
                val w = s.layout.weekly.toMutableList()
                w[index] = value
                s.copy(layout = s.layout.copy(weekly = w))
            }
            else -> {
                val all = listOf(null) + s.shifts.map { it.shiftId }
                // The candidates start with null, so with shifts A and B the order is null, A, B.
                // Stepping from B wraps back to null, and an unknown value (indexOf gives -1) also
                // lands on null. In both modes the index must fall inside the list, or the
                // assignment throws IndexOutOfBoundsException.
                val next = all[(all.indexOf(value) + 1) % all.size]
                val c = s.layout.cycle.toMutableList()
                c[index] = next
                s.copy(layout = s.layout.copy(cycle = c))
            }
        }
    }
}
