package common

import android.content.Context
import java.io.File

/**
 * The serif fonts the H5 page asks for under "dukufont": each weight is copied once from its font
 * resource into the app's files, and its path kept here for the page's WebViewClient to serve.
 */
object FontHolder {
    @Volatile
    var boldFont: String? = null

    @Volatile
    var mediumFont: String? = null

    @Volatile
    var regularFont: String? = null

    /** The path of fileName in the app's files, copied from resId when absent; null if that fails. */
    fun loadFont(context: Context, resId: Int, fileName: String): String? = try {
        val file = File(context.filesDir, fileName)
        if (!file.exists() || file.length() == 0L) {
            context.resources.openRawResource(resId).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
        file.absolutePath
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
