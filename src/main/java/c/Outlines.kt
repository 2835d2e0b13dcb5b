// Helpers the recovered code calls in place of inlined Compose and string code.
package c

import androidx.compose.runtime.Composer

object b_2 {
    /** Stores the composite key hash of a node being emitted and applies it through setter. */
    @JvmStatic fun <T> p(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
