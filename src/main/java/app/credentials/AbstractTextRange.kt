package app.credentials

import android.os.Bundle

abstract class AbstractTextRange {
    @JvmField
    val coords: Cloneable
    lateinit var text: String

    constructor() {
        // Two slots hold the start and end bounds that fillPair writes.
        this.coords = IntArray(2)
    }

    constructor(sb: String, item: Bundle) {
        this.text = sb
        coords = item
    }

    // Writes the range into the shared two-element buffer; null when a bound is negative or both are equal
    fun fillPair(i: Int, idx: Int): IntArray? {
        if (i >= 0 && idx >= 0 && i != idx) {
            // This is the shared buffer itself, so each successful call overwrites the pair
            // returned by the previous one.
            val pair = coords as IntArray
            pair[0] = i
            pair[1] = idx
            return pair
        }
        return null
    }

    fun requireText(): String {
        return text
    }

    abstract fun resolveStart(textLayoutInfo: Int): IntArray?

    abstract fun resolveEnd(textLayoutInfo: Int): IntArray?
}
