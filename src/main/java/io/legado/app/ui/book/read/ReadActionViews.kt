package io.legado.app.ui.book.read

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.legado.app.model.ReadBook

/** The reader's favourite button: shows whether the open book is in the favourites. */
class CollectView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** The favourite state of the open book changed on the backend ([type]: the content kind). */
    fun onCollected(type: String) {
        isSelected = ReadBook.book?.favoriteStatus == 1
        text = if (isSelected) "已收藏" else "收藏"
    }
}

/** The reader's download button: shows once the open book is kept for offline reading. */
class DownloadView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** The open book was downloaded ([type]: the content kind). */
    fun onDownloaded(type: String) {
        isSelected = true
        text = "已下载"
    }
}
