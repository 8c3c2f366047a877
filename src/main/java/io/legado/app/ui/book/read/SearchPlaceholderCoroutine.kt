/*
 * Shows the query wrapped in ellipses, or a single ellipsis when the query is empty. It does this
 * only if the holder still has the requested position.
 */
package io.legado.app.ui.book.read

import strings.TextJoiner

suspend fun showSearchPlaceholder(
    holder: SearchResultAdapter.ViewHolder, position: Int, query: String,
) {
    if (holder.adapterPosition == position) {
        holder.textView.text = if (query.isNotEmpty()) {
            TextJoiner.join("…", query, "…")
        } else {
            "…"
        }
    }
}
