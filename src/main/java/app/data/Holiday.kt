/*
 * Holds one holiday's name plus its half-day and estimated flags.
 */
package app.data

data class Holiday(val name: String, val halfDay: Boolean, val estimated: Boolean) {
    override fun toString(): String = "Tatil(ad=$name, yarim=$halfDay, tahmini=$estimated)"
}
