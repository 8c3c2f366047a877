package app.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.search.ui.HistoryChip

/** The search page's history chip and hot-term item (app.search.ui) as the compiled home sections call them. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun HistorySection(text: String, onClick: (String) -> Unit, composer: Composer, changed: Int) =
    (@Composable { HistoryChip(text, onClick) } as (Composer, Int) -> Unit)(composer, 0)

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun SuggestionItem(text: String, onClick: (String) -> Unit, composer: Composer, changed: Int) =
    (@Composable { app.search.ui.SuggestionItem(text, onClick) } as (Composer, Int) -> Unit)(composer, 0)
