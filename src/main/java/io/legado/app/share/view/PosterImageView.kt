package io.legado.app.share.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The poster screen's image (layout activity_share_img, posterImage): shows the poster file that
 * the share views wrote.
 */
class PosterImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    fun setImagePath(path: String) {
        setImageBitmap(BitmapFactory.decodeFile(path))
    }
}
