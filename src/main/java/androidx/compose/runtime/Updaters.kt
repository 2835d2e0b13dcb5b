// Compose runtime node updates (Updater.set) in the compiled form their callers use.
package androidx.compose.runtime

object Updaters {
    /** Updater.set: writes value through block when inserting or when it changed. */
    @JvmStatic fun <T, V> set(value: V, composer: Composer, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** Stores the composite key hash of a node being emitted and applies it through setter. */
    @JvmStatic fun <T> storeAndApply(hash: Int, composer: Composer, value: Int, setter: T.(Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }
}
