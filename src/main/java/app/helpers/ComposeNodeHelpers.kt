package app.helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updaters

/** Small helpers for data class hash codes, message strings and emitting Compose nodes. */
object ComposeNodeHelpers {
    /** One step of a data class hashCode: (acc + s.hashCode()) * multiplier. */
    @JvmStatic fun hashString(acc: Int, multiplier: Int, s: String?): Int = (acc + s.hashCode()) * multiplier

    /** One step of a data class hashCode: (acc + b.hashCode()) * multiplier. */
    @JvmStatic fun hashBoolean(acc: Int, multiplier: Int, b: Boolean): Int = (acc + b.hashCode()) * multiplier

    @JvmStatic fun concat(a: String?, n: Int, b: String?): String = a + n + b

    @JvmStatic fun concatMessage(a: String?, b: String?): String = a + b

    /** Stores the composite key hash of a node being emitted and applies it through setter. */
    @JvmStatic fun <T> setCompositeKeyHash(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) =
        Updaters.storeAndApply(hash, composer, value, setter)
}
