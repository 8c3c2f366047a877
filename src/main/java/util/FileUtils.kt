package util

import java.io.File

/**
 * The settings screen's cache helpers: the size of a folder and deleting one.
 */
object FileUtils {

    /** Total bytes of the files under [dir]; 0 for a missing folder. */
    fun getFolderSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /** Deletes [dir] and everything under it; true when it is gone afterwards. */
    fun deleteDir(dir: File?): Boolean {
        if (dir == null) return false
        return dir.deleteRecursively()
    }
}
