package app.home.ui

import cn.belvolix.data.Book
import kotlin.jvm.internal.Lambda

/** Forwards an id together with the book's read permission. */
class PermissionCallbackAction(
    @JvmField val onPermission: (String, Int?) -> Unit,
    @JvmField val book: Book,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(id: String) {
        // readPermission is read when invoked, not at construction, and may be null.
        onPermission(id, book.readPermission)
    }
}
