/*
 * Sets the text of a search-result row. When the match position inside the sentence is usable, it
 * colors the query there. Otherwise it builds the highlight from the full content through
 * ReadBookActivity.buildHighlight.
 */
package io.legado.app.ui.book.read

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

suspend fun highlightSearch(
    holder: SearchResultAdapter.ViewHolder, position: Int, sentence: String, queryStartInSentence: Int, query: String,
    activity: ReadBookActivity, contentText: String, validPosition: Int,
) {
    // Skips the update if the holder now reports a different adapter position, so a row that was
    // rebound keeps its new text.
    if (holder.adapterPosition == position) {
        val matchLen = query.length
        val charSeq: CharSequence =
            if (sentence.isNotEmpty() && queryStartInSentence >= 0 && matchLen > 0) {
                val sb = SpannableString(sentence)
                val start = if (queryStartInSentence < 0) 0 else queryStartInSentence
                // The end is clamped to the sentence length. For example, sentence "abcdef" with
                // start 4 and query length 3 gives 7, which is clamped to 6, so characters 4 and 5
                // are colored.
                val stop = (queryStartInSentence + matchLen).let { if (it > sentence.length) sentence.length else it }
                if (start < stop && stop <= sentence.length) {
                    sb.setSpan(ForegroundColorSpan(-15241504), start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    sentence.length
                }
                sb
            } else {
                // No usable match inside the sentence; highlight within the full content instead.
                ReadBookActivity.buildHighlight(activity, contentText, validPosition, query)
            }
        holder.textView.text = charSeq
    }
}
