package io.legado.app.model

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/** Book covers: the plain placeholder shown when a cover or picture can't load. */
object BookCover {
    val defaultDrawable: Drawable get() = ColorDrawable(0xFFD8D8D8.toInt())
}
