package app.mesai.collections

/** Collection helpers the list editors call by this name. */
object CollectionUtils2 {
    /** A mutable copy of [list]. */
    @JvmStatic
    fun <T> toArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)
}
