/*
 * Dismisses the activity's loading dialog, clears its submitting flag, then finishes the activity.
 */
package io.legado.app.ui.book.bookmark

class DismissAndFinishAction(private val activity: BookMarkActivity) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.dismiss()
        activity.submitting = false
        activity.finish()
    }
}
