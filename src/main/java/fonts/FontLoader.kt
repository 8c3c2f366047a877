// Joins the shrinker's font helper in package fonts to AndroidX core ResourcesCompat.getFont.
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    @JvmStatic
    fun loadTypeface(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
