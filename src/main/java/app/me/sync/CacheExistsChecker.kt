package app.me.sync

import android.content.Context
import util.FileUtils

/**
 * Returns true when at least one of the two directory deletions reports success.
 */
fun cacheExists(context: Context): Boolean {
    // Both directories are cleared before the results are combined.
    val cacheDirCleared = FileUtils.deleteDir(context.cacheDir)
    val externalCacheDirCleared = FileUtils.deleteDir(context.externalCacheDir)
    return cacheDirCleared || externalCacheDirCleared
}
