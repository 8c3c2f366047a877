/*
 * Uploads the image at the URI with this activity as context, returning the resulting string or
 * null.
 */
package io.legado.app.ui.book.bookmark

import android.net.Uri
import io.legado.app.help.ImageUploadApi

internal suspend fun BookMarkActivity.UploadBookmarkImage(uri: Uri): String? {
    return ImageUploadApi.uploadImage(this, uri, 3)
}
