/*
 * Passes an id to handler only when permissionCheck on the fixed book's readPermission returns
 * false.
 */
package app.home.ui

import cn.belvolix.data.Book

class ReadPermissionCallback(
    private val permissionCheck: (Int?) -> Boolean, private val book: Book,
    private val handler: (String) -> Unit,
    private val mode: Int
) : (String?) -> Unit {
    private fun invoke1(it: String?) {
        when (mode) {
            // Modes 0 and 1 behave the same: a null id does nothing.
            0 -> {
                if (it == null) return
                // The check looks at the book given at construction, not at the incoming id.
                if (!permissionCheck(book.readPermission)) {
                    handler(it)
                }
            }

            1 -> {
                val idStr = it ?: return
                if (!permissionCheck(book.readPermission)) {
                    handler(idStr)
                }
            }

            else -> {
                // Any other mode throws NullPointerException with message "id" on a null id.
                val id = it ?: throw NullPointerException("id")
                if (!permissionCheck(book.readPermission)) {
                    handler(id)
                }
            }
        }
    }

    override fun invoke(it: String?) = invoke1(it)
}
