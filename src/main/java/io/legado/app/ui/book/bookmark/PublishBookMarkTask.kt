/*
 * Uploads any selected images, then writes the text, the activity's visibility choice and the
 * image URLs into the bookmark. It then passes the bookmark to the view model's saveBookmark, with
 * DismissAndFinishAction to close the screen. An exception thrown before or during that call
 * dismisses the loading dialog, resets submitting and toasts the error message.
 */
package io.legado.app.ui.book.bookmark

import android.net.Uri
import io.legado.app.data.entities.Bookmark
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope

private class PublishBookMarkTask(
    private val imageUris: List<Uri>,
    private val activity: BookMarkActivity,
    private val bookMark: Bookmark,
    private val content: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = if (imageUris.isEmpty()) {
                emptyList()
            } else {
                activity.uploadImages(imageUris)
            }
            bookMark.apply {
                this.noteContentText = content
                this.allowDisplayed = activity.noteVisibility
                // An empty upload result leaves the stored image URL list unchanged; uploaded URLs
                // [a, b] are stored as "a,b".
                if (response.isNotEmpty()) {
                    this.noteContentImageUrlList = response.joinToString(",")
                }
            }
            activity.viewModel.saveBookmark(bookMark, DismissAndFinishAction(activity))
        } catch (e: Exception) {
            activity.loadingDialog.dismiss()
            activity.resetSubmitting()
            activity.toastOnUi("发表失败: ${e.message}")
        }
    }
}
