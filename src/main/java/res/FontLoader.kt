// Joins the shrinker's font helper in package res to AndroidX core ResourcesCompat.getFont.
package res

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    @JvmStatic
    fun load(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
