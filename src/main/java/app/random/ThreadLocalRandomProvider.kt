package app.random

import java.util.Random

/**
 * Each thread lazily gets its own Random, so no instance is shared between threads.
 */
internal class ThreadLocalRandomProvider : RandomProvider() {
    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override fun getRandom(): Random = randomHolder.get()
}
