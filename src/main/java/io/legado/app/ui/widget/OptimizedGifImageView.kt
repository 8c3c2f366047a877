package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The reader's image view for GIFs (layout activity_book_read, gifView).
 */
class OptimizedGifImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
