package app.sort

/** Gives a value its sort score; SelectorComparator puts higher scores first. */
fun interface ValueScorer {
    fun score(value: Any?): Int
}
