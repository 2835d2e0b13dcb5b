package app.data

/**
 * estimated is true when a date comes from the Hijri calculation.
 */
data class Holiday(val name: String, val halfDay: Boolean, val estimated: Boolean) {
    /** Other names the screens use: the label, and "from 13:00" for a half day (arife). */
    val text: String get() = name
    val afterOnePm: Boolean get() = halfDay

    override fun toString(): String = "Tatil(ad=$name, yarim=$halfDay, tahmini=$estimated)"
}
