package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * The reader's image view for GIFs (layout activity_book_read, gifView); setGifResource plays an
 * animated drawable resource through Glide.
 */
class OptimizedGifImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun setGifResource(resId: Int) {
        Glide.with(this).asGif().load(resId).into(this)
    }
}
