/*
 * Passes a title, the books, a LazyListState and a LazyListScope content builder unchanged to
 * UiHelpers.CategoryGrid.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.ui.components.UiHelpers
import cn.belvolix.data.Book

@Composable
fun BookListSection(title: String, books: List<Book>, style: LazyListState, content: LazyListScope.() -> Unit) { UiHelpers.CategoryGrid(title, books, style, content) }
