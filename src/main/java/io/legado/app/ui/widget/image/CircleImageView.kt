package io.legado.app.ui.widget.image

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A round image view (avatars): the view is clipped to an oval and loads its picture through Glide.
 */
class CircleImageView(context: Context, attrs: AttributeSet? = null) : GlideImageView(context, attrs) {

    init {
        scaleType = ScaleType.CENTER_CROP
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) = outline.setOval(0, 0, view.width, view.height)
        }
        clipToOutline = true
    }

    /** Loads the avatar at [url]; a null or empty url keeps the layout's default picture. */
    fun loadAvatar(url: String?) {
        if (!url.isNullOrEmpty()) loadImage(this, url)
    }

    fun setAutoLoad(url: String?) = loadAvatar(url)

    companion object {
        fun loadImage(view: ImageView, url: String) {
            Glide.with(view).load(url).circleCrop().into(view)
        }
    }
}
