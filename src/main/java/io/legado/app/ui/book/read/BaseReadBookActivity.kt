package io.legado.app.ui.book.read

import io.legado.app.base.VMBaseActivity
import io.legado.app.databinding.ActivityBookReadBinding

/**
 * The reader's base: its binding and view model, and how many of its dialogs and sheets are open.
 */
abstract class BaseReadBookActivity : VMBaseActivity<ActivityBookReadBinding, ReadBookViewModel>() {

    /** Dialogs and bottom sheets now showing over the page. */
    @JvmField
    var dialogCount = 0

    fun setDialogCount(count: Int) {
        dialogCount = maxOf(count, 0)
    }

    val screenWidth: Int get() = resources.displayMetrics.widthPixels
}
