package io.legado.app.ui.book.read

import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import io.legado.app.data.entities.Bookmark
import io.legado.app.lib.dialogs.PopupItem
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.bookmark.BookMarkActivity
import io.legado.app.utils.sendToClip
import kotlinx.coroutines.launch

/**
 * Acts on a marked passage from its action menu: copy its text, delete it (its owner only), write
 * a note on it, or share it as a poster. The menu closes after each.
 */
class BookmarkActionListener(
    private val activity: ReadBookActivity,
    private val bookmark: Bookmark,
    private val isOwner: Boolean,
) : (PopupItem) -> Unit {
    override fun invoke(item: PopupItem) {
        activity.popupMenu.value.dismiss()
        when (item.type) {
            "copy" -> activity.sendToClip(bookmark.sourceContentText ?: "")
            "delete" -> if (isOwner) activity.lifecycleScope.launch {
                if (DeleteBookmarkCoroutine(bookmark)) ReadBook.callBack?.upContent()
            }
            "note" -> activity.startActivity(
                Intent(activity, BookMarkActivity::class.java).putExtra("bookMark", bookmark as Parcelable)
            )
            "share" -> activity.viewModel.bookInfo?.let { info ->
                activity.lifecycleScope.launch { ShareMarkImgTask(activity, bookmark, info)(this) }
            }
        }
    }
}
