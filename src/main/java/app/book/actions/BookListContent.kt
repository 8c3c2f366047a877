/*
 * Emits the rows of the additional-book list inside a column content scope. It reads the current
 * ui state and, only when bookList is non-null, emits a spacer of height 13, one BookInfoSection
 * per book, and a final spacer of dividerHeightPx. Each row's click handler is remembered in its
 * own group and rebuilt only when one of the three callbacks changes.
 */
package app.book.actions

import app.book.archive.BookAdditionalUiState
import cn.belvolix.data.Book
import columns.ContentScope
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeState
import runtime.EmptyValue
import ui.ModifierCompanion
import runtime.endGroup
import runtime.isSkipping
import runtime.nextRemembered
import runtime.skipGroup
import runtime.startGroup
import runtime.storeRemembered
import ui.instance

class BookListContent (
    private val content: ComposeState<BookAdditionalUiState>,
    private val bookEventHandler: ((Any?) -> Unit)?,
    private val onAddBook: ((Any?) -> Unit)?,
    private val onListEnd: ((Any?) -> Unit)?,
    dividerColor: Int,
    private val dividerHeightPx: Float

) : (ContentScope, ComposeContext, Int) -> Unit {

    override fun invoke(scope: ContentScope, composer: ComposeContext, changed: Int) {
        // Skipping needs the masked bits to equal 16 and the composer to allow skipping.
        if ((changed and 0x51) == 16 && (composer as ComposeContextImpl).isSkipping()) {
            composer.skipGroup()
        } else {
            val books = content.value.bookList
            // A null list emits nothing at all. An empty list still emits both spacers.
            if (books != null) {
                val modifierCompanion = ModifierCompanion.instance
                // Top spacer, one item per book, then the bottom spacer.
                com.bumptech.glide.c_2.f(composer, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 13f))
                val composerImpl = composer as ComposeContextImpl
                composerImpl.startGroup(70531004)
                for (book in books) {
                    composerImpl.startGroup(1618982084)
                    // The non-short-circuit or makes all three changed calls run, so each one
                    // reads its own slot in the same order on every pass.
                    val anyChanged = composerImpl.changed(bookEventHandler) or
                            composerImpl.changed(onAddBook) or
                            composerImpl.changed(onListEnd)
                    var handler = composerImpl.nextRemembered()
                    // EmptyValue means nothing has been remembered yet, as on the first
                    // composition of this row.
                    if (anyChanged || handler === EmptyValue.instance) {
                        // With kind 0, bookEventHandler becomes onPreview, onAddBook becomes
                        // onDetail and onListEnd becomes onOther.
                        handler = BookEventHandler(0, bookEventHandler, onAddBook, onListEnd)
                        composerImpl.storeRemembered(handler)
                    }
                    // The remember group is closed before BookInfoSection, so only the handler
                    // slot sits inside it.
                    composerImpl.endGroup(false)
                    @Suppress("UNCHECKED_CAST")
                    BookDetailScreens.BookInfoSection(book, handler as (Any?) -> Unit, composerImpl, 0)
                }
                // Ends the group that wraps the whole loop.
                composerImpl.endGroup(false)
                com.bumptech.glide.c_2.f(composerImpl, androidx.compose.foundation.layout.d_2.f(modifierCompanion, dividerHeightPx))
            }
        }
    }
}
