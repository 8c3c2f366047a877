/*
 * Runs ImageUploadApi.uploadImage for the item's uri on Dispatchers.IO and returns its nullable
 * result.
 */
package app.feedback

import android.content.Context
import io.legado.app.help.ImageUploadApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun uploadImage(context: Context, image: ImageItem): String? {
    return withContext(Dispatchers.IO) {
        ImageUploadApi.uploadImage(context, image.uri, 2)
    }
}
