/*
 * Mirrors a non-null loading flag onto the activity's loading dialog. True sets the message and
 * shows the dialog; false dismisses it and clears submitting.
 */
package io.legado.app.ui.book.bookmark

class LoadingDialogObserver(private val activity: BookMarkActivity) : Function1<Boolean?, kotlin.Unit> {

    override fun invoke(b: Boolean?) {
        val value = activity.loadingDialogLazy.value
        if (b!!) {
            value.binding.messageView.setText("处理中.....")
            value.show()
        } else {
            value.dismiss()
        }
        if (!b && activity.submitting) {
            activity.submitting = false
        }
    }
}
