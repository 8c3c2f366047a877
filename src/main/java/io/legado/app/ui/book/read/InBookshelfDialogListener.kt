/*
 * When the add-to-bookshelf dialog fires, marks the book as in the bookshelf and sets RESULT_OK,
 * so whoever started the reader receives a success result.
 */
package io.legado.app.ui.book.read

import android.app.Activity
import android.content.DialogInterface
import io.legado.app.model.ReadBook

/**
 * 加书架对话框Lambda
 */
class InBookshelfDialogListener(private val activity: ReadBookActivity) :
    (DialogInterface) -> Unit {

    override fun invoke(it: DialogInterface) {
        ReadBook.inBookshelf = true
        activity.setResult(Activity.RESULT_OK)
    }

}
