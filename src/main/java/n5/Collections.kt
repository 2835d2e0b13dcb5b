// kotlin.collections under the short names the recovered code uses.
package n5

object k_2 {
    /** getOrNull(index) */
    @JvmStatic fun <T> t0(index: Int, list: List<T>): T? = list.getOrNull(index)

    /** distinct() */
    @JvmStatic fun <T> o0(items: Iterable<T>): List<T> = items.distinct()

    /** chunked(size) */
    @JvmStatic fun <T> m0(items: Iterable<T>, size: Int): List<List<T>> = items.chunked(size)

    /** lastOrNull() */
    @JvmStatic fun <T> y0(list: List<T>): T? = list.lastOrNull()

    /** plus(element) */
    @JvmStatic fun <T> B0(items: Collection<T>, element: T): List<T> = items.plus(element)
}

object m_2 {
    /** collectionSizeOrDefault(10) */
    @JvmStatic fun <T> j0(items: Iterable<T>): Int = if (items is Collection<*>) items.size else 10
}

object l_2 {
    /** throwIndexOverflow() */
    @JvmStatic fun i0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object u_2 {
    /** emptySet() */
    @JvmField val e: Set<Any?> = emptySet()
}

/** IntIterator.hasNext() */
val IntIterator.g: Boolean get() = hasNext()
