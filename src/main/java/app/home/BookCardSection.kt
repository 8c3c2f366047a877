/*
 * Thin composable wrappers that pass a modifier, a book and a selection callback unchanged to the
 * card and summary renderers in BookCardUi.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.belvolix.data.Book
import cn.belvolix.ui.BookCardUi

@Composable
fun BookCardSection(modifier: Modifier, book: Book, onSelect: (Book) -> Unit) { BookCardUi.BookCard(modifier, book, onSelect) }

@Composable
fun BookSummarySection(modifier: Modifier, book: Book, onSelect: (Book) -> Unit) { BookCardUi.BookSummary(modifier, book, onSelect) }
