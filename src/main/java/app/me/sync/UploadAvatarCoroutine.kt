/*
 * Uploads the file at avatarPath through ImageUploadApi and returns the resulting URL. saveAvatar
 * treats a null result as a failed upload.
 */
package app.me.sync

import android.content.Context
import io.legado.app.help.ImageUploadApi

suspend fun uploadAvatar(
    context: Context,
    avatarPath: String
): String? {
    return ImageUploadApi.uploadImageFromFile(context, avatarPath, 1)
}
