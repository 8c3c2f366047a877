// The app's own string cache (callers: `CacheManager.of/get/getPreferenceStore(context).put(key, json)`,
// `get(context).getAsObject/load(key)`):
// one file per key under the app's cache directory.
package cache

import android.content.Context
import java.io.File

class CacheManager private constructor(val dir: File) {

    /**
     * A null value removes the key's file, so later reads of that key return null.
     */
    fun put(key: String, value: String?) {
        val file = File(dir, key)
        if (value == null) file.delete() else file.writeText(value)
    }

    /**
     * Returns the file's whole text as a String, or null when the key has no regular file.
     */
    fun getAsObject(key: String): Any? = File(dir, key).takeIf { it.isFile }?.readText()

    fun load(key: String): Any? = getAsObject(key)

    companion object {
        @Volatile private var instance: CacheManager? = null

        fun init(context: Context) {
            of(context)
        }

        // Double-checked: the volatile field is read without a lock, then again inside it, so
        // concurrent first calls still create a single instance.
        fun of(context: Context): CacheManager =
            instance ?: synchronized(this) {
                instance ?: CacheManager(File(context.applicationContext.cacheDir, "cache_manager").apply { mkdirs() })
                    .also { instance = it }
            }

        fun get(context: Context): CacheManager = of(context)

        fun getPreferenceStore(context: Context): CacheManager = of(context)
    }
}
