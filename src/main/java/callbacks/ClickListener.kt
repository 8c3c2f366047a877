package callbacks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.legado.app.ui.book.read.BookMarkDialog2

/**
 * The app's own click listener of the page-notes sheet (a shrinker-merged name): mode 6 is the
 * sheet's "write a note" button, which opens the note editor for the page.
 */
class ClickListener(
    private val mode: Int,
    private val activity: AppCompatActivity,
    private val dialog: BookMarkDialog2,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 6) BookMarkDialog2.openBookmarkEditor(activity, dialog, view)
    }
}
