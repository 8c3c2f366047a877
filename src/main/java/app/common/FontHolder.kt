package app.common

import android.content.Context
import java.io.File

/**
 * Paths of the three font files the web pages ask for (NativeWebViewClient serves them); filled at
 * start by initSdk, empty until then.
 */
object FontHolder {
    var boldPath: String? = null
    var mediumPath: String? = null
    var regularPath: String? = null

    /** Copies the font resource to the app's files as fileName once; returns its path, or null if it can't be written. */
    fun loadFont(context: Context, resId: Int, fileName: String): String? = try {
        val file = File(context.filesDir, fileName)
        if (!file.exists()) {
            val tmp = File(context.filesDir, "$fileName.tmp")
            context.resources.openRawResource(resId).use { input -> tmp.outputStream().use { input.copyTo(it) } }
            if (!tmp.renameTo(file)) throw java.io.IOException("rename failed: $fileName")
        }
        file.path
    } catch (e: Exception) {
        null
    }
}
