/*
 * Copies the text into one annotated string, colouring each non-overlapping match, and shows it in
 * a single Text.
 */
package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.graphics.Color

/** [text] with each occurrence of [selected] drawn in [highlight], e.g. a tag "#abc" with "abc" picked. */
@Composable
fun UiUtils.Companion.SelectedText(text: String, selected: String, style: TextStyle, highlight: Color) {
    Text(
        buildAnnotatedString {
            var start = 0
            while (start < text.length) {
                // An empty selection counts as no match; indexOf would find it at start each time
                // and the loop would never advance.
                val found = if (selected.isEmpty()) -1 else text.indexOf(selected, start)
                if (found < 0) {
                    append(text.substring(start))
                    break
                }
                append(text.substring(start, found))
                withStyle(SpanStyle(color = highlight)) { append(selected) }
                // Matches never overlap: "aaa" with "aa" highlights only the first two letters.
                start = found + selected.length
            }
        },
        style = style,
    )
}
