package io.legado.app.ui.book.read

/** A search row whose chapter the book no longer has: shows the query alone. */
class SearchOutOfRangeCoroutine(
    private val holder: SearchResultAdapter.ViewHolder,
    private val position: Int,
    private val query: String,
) {
    suspend operator fun invoke() = showSearchPlaceholder(holder, position, query)
}

/** A search row whose chapter text failed to load. */
class SearchErrorCoroutine(
    private val holder: SearchResultAdapter.ViewHolder,
    private val position: Int,
    private val query: String,
) {
    suspend operator fun invoke() {
        // Skips holders rebound to another row meanwhile.
        if (holder.adapterPosition == position) holder.textView.text = "加载失败：$query"
    }
}
