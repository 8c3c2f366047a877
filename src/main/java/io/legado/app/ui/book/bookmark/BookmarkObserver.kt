/*
 * Closes the activity on a null bookmark; otherwise it prepares the views and fills them according
 * to noteType.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark

class BookmarkObserver(private val activity: BookMarkActivity) : Function1<Bookmark?, Unit> {
    override fun invoke(bookmark: Bookmark?) {
        if (bookmark == null) {
            activity.finish()
            return
        }

        // z is true for noteType 3 or 5. Type 3 shows the bookmark, type 5 binds the note, and for
        // example type 1 calls initViews(false) and then binds the note.
        val z = if (bookmark.noteType != 3) 5 == bookmark.noteType else true
        activity.initViews(z)
        if (bookmark.noteType == 3) {
            activity.showBookmark(bookmark)
        } else {
            activity.bindNoteType(bookmark)
        }
    }
}
