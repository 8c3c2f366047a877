/*
 * Measures the internal and external cache directories together and turns their summed byte count
 * into a whole-number size label.
 */
package app.me.sync

import android.content.Context
import util.FileUtils

fun cacheSizeText(context: Context): String {
    val cacheSize = FileUtils.getFolderSize(context.cacheDir)
    val externalCacheDirSize = FileUtils.getFolderSize(context.externalCacheDir)
    val totalSize = cacheSize + externalCacheDirSize

    // The threshold is 1 MiB: 524288 bytes gives "512KB", and 500 bytes gives "0KB".
    return if (totalSize >= 1048576L) {
        "%.0fMB".format(totalSize.toDouble() / 1048576.0)
    } else {
        "%.0fKB".format(totalSize.toDouble() / 1024.0)
    }
}
