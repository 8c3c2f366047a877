/*
 * Turns a URI into a cache key. Android resource URIs also carry the masked night-mode bits, so
 * day and night variants get separate keys.
 */
package app.image.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import coil.request.Options as AppRepository

class UriCacheKeyer : Keyer {
    override fun key(data: Any, options: AppRepository): String {
        // The cast throws if data is not a Uri.
        val uri = data as Uri
        // Resource URIs get the night mode appended
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val uiMode = options.context.resources.configuration.uiMode
            "$uri-${uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            uri.toString()
        }
    }
}
