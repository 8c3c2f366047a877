/*
 * Passes a chapter list title, untyped items, three per-item action callbacks and the showBookList
 * flag straight to ChapterListUi.ChapterList.
 */
package app.home

import androidx.compose.runtime.Composable
import cn.belvolix.ui.ChapterListUi

@Composable
fun ChapterSection(title: String, items: List<Any>, leadingAction: (Any) -> Unit, trailingAction: (Any) -> Unit, secondaryAction: (Any) -> Unit, showBookList: Boolean) { ChapterListUi.ChapterList(title, items, leadingAction, trailingAction, secondaryAction, showBookList) }
