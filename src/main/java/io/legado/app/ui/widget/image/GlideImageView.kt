package io.legado.app.ui.widget.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide

/**
 * An image view that loads its picture from a URL through Glide; nothing is loaded once the
 * given lifecycle is destroyed.
 */
open class GlideImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun loadImage(url: String?, placeHolder: Drawable? = null, lifecycle: Lifecycle? = null) {
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        Glide.with(this).load(url).placeholder(placeHolder).error(placeHolder).into(this)
    }

    fun load(url: String?, lifecycle: Lifecycle? = null) = loadImage(url, lifecycle = lifecycle)
}
