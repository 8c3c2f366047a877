/*
 * Routes a value coming from a book list item to one of three callbacks. Kind 0 treats the value
 * as a Book and chooses a callback from its fields. Any other kind treats the value as a nullable
 * BookEvent and switches on its type.
 */
package app.book.actions

import cn.belvolix.data.Book
import events.BookEvent
import events.DetailEvent
import events.EmptyEvent
import events.OtherEvent
import events.PreviewEvent

/**
 * kind 0 handles a clicked [Book] by its id; any other kind dispatches a [BookEvent].
 */
class BookEventHandler(
    private val kind: Int,
    private val onPreview: ((Any?) -> Unit)?,
    private val onDetail: ((Any?) -> Unit)?,
    private val onOther: ((Any?) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val book = value as Book
                // A book without a string id is ignored.
                val bookId = book.bookIdStr ?: return
                // With contentType 1 and showDetailPage 0, onPreview runs only if previewType is
                // non-zero. A previewType of 0 does nothing. A non-zero showDetailPage goes to
                // onDetail, and any other contentType goes to onOther.
                if (book.contentType == 1) {
                    if (book.showDetailPage == 0) {
                        if (book.previewType != 0) {
                            // In kind 0 the chosen callback must not be null, because the !!
                            // throws.
                            onPreview!!.invoke(bookId)
                        }
                    } else {
                        onDetail!!.invoke(bookId)
                    }
                } else {
                    onOther!!.invoke(bookId)
                }
            }

            else -> {
                // A null event or an unrecognised type does nothing, and the callbacks may be null
                // here.
                val event = value as BookEvent?
                when (event) {
                    is PreviewEvent -> onPreview?.invoke(event)
                    is DetailEvent -> onDetail?.invoke(event)
                    is OtherEvent -> onOther?.invoke(event)
                    is EmptyEvent -> Unit
                    else -> Unit
                }
            }
        }
    }
}
