package io.legado.app.ui.book.read

import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.data.entities.MoreItem

/**
 * The reader's "more" menu: its items in a list (MoreMenu.Adapter); a tap on one hands it to
 * callback.
 */
class MoreMenuDialog(activity: Activity) : Dialog(activity) {

    /** Called with the item tapped. */
    var callback: ((MoreItem) -> Unit)? = null

    val adapter = MoreMenu.Adapter(this, activity)

    init {
        setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MoreMenuDialog.adapter
        })
    }
}
