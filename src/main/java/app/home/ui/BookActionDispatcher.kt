/*
 * Wraps a permission check and one handler as a single callback whose mode decides how the item is
 * used. Modes 0 to 3 take a Book, derive its id and pass it to handler only when permissionCheck,
 * cast to Boolean, returns false. Mode 4 instead returns a new TrackedScope built around the item.
 */
package app.home.ui

import cn.belvolix.data.Book

import tracking.ScopeIds
import tracking.ScopeState
import tracking.TrackedScope

class BookActionDispatcher(
    private val permissionCheck: (Any?) -> Any?,
    private val handler: (Any?) -> Any?,
    private val mode: Int
) : (Any?) -> Any? {
    private  fun invoke1(item: Any?): Any? {
        when (mode) {
            0 -> {
                val book = item as Book
                // Modes 0, 1 and 3 fall back from bookIdStr to bookId. An empty result skips both
                // the check and the handler.
                val id = book.bookIdStr ?: book.bookId ?: ""
                if (id.isNotEmpty()){
                    if (!(permissionCheck(book.readPermission) as Boolean)) {
                        handler(id)
                    }
                }
            }
            1 -> {
                val book = item as Book
                val id = book.bookIdStr ?: book.bookId ?: ""
                if (id.isNotEmpty()){
                    if (!(permissionCheck(book.readPermission) as Boolean)) {
                        handler(id)
                    }
                }
            }
            2 -> {
                val book = item as Book
                // Mode 2 reads only bookIdStr, so a book that has only a bookId does nothing.
                val id = book.bookIdStr ?: ""
                if (id.isNotEmpty()){
                    if (!(permissionCheck(book.readPermission) as Boolean)) {
                        handler(id)
                    }
                }
            }
            3 -> {
                val book = item as Book
                val id = book.bookIdStr ?: book.bookId ?: ""
                if (id.isNotEmpty()){
                    if (!(permissionCheck(book.readPermission) as Boolean)) {
                        handler(id)
                    }
                }
            }
            4 -> {
                // take the next id under the shared lock
                val id = synchronized(ScopeIds.lock) { ScopeIds.nextId++ }
                return TrackedScope(id, item as ScopeState, permissionCheck, handler)
            }
            else -> {
                // In this branch the check's result is ignored, and both functions always run with
                // the raw item.
                permissionCheck(item)
                handler(item)
            }
        }
        // Every mode except 4 returns Unit.
        return Unit
    }

    override fun invoke(item: Any?) = invoke1(item)
}
