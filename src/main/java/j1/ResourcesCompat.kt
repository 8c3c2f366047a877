// Joins the shrinker's names in package j1 to AndroidX core ResourcesCompat
// (androidx.core.content.res): n_2 and FontLoader getFont, b_2 FontCallback.
package j1

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

typealias b_2 = ResourcesCompat.FontCallback

/** FontCallback.onFontRetrieved. */
fun ResourcesCompat.FontCallback.l(typeface: Typeface) = onFontRetrieved(typeface)

object n_2 {
    @JvmStatic fun b(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}

object FontLoader {
    @JvmStatic fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
