/*
 * Provides a FrameLayout base for share posters that inflates a layout chosen by id and stores the
 * poster data and listener through renderView. When layoutView is called, it renders itself into a
 * screen-width bitmap of the given height and saves that bitmap on an IO coroutine. It then
 * reports the file path, size and data to the listener on Main. Subclasses call renderView's super
 * before layoutView so posterInfo and the listener are set. The save job and file path are kept so
 * deletePoster can cancel the save and remove the file.
 */
package io.legado.app.share.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import io.legado.app.R
import io.legado.app.share.CreatePosterViewListener
import io.legado.app.share.PosterUtils
import io.legado.app.utils.SystemUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
open class PosterShareView<T> @JvmOverloads constructor(
    layoutId: Int, context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var posterInfo: T? = null
    internal var createPosterCardListener: CreatePosterViewListener<T>? = null
    /**
     * Last save coroutine; a further layoutView call replaces it.
     */
    private var job: Job? = null
    @Volatile
    private var posterFilePath: String? = null
    private var layoutId: Int = 0
    private val root: ConstraintLayout

    init {
        // The inflated layout must contain a ConstraintLayout with id root, or the non-null
        // assignment below throws.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        root = findViewById(R.id.root)
    }

    open fun renderView(posterInfo: T?, createPosterCardListener: CreatePosterViewListener<T>?) {
        this.posterInfo = posterInfo
        this.createPosterCardListener = createPosterCardListener
    }

    /**
     * Cancels the save first and deletes the file if its path is already known; if cancellation
     * arrives before the isActive check, the coroutine deletes its own file.
     */
    fun deletePoster() {
        job?.cancel()
        try {
            val file =
                if (posterFilePath != null) File(posterFilePath!!) else null
            if (file != null && file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * measureHeight comes from the subclass measuring its content; a value of zero or less makes
     * Bitmap.createBitmap throw IllegalArgumentException.
     */
    fun layoutView(measureHeight: Int) {
        val width: Int = SystemUtils.getScreenWidthPx()
        layoutView(this, width, measureHeight)
        val bitmap = Bitmap.createBitmap(width, measureHeight, Bitmap.Config.ARGB_8888)
        // Drawing happens synchronously before the coroutine starts, so the bitmap already holds
        // the pixels when it is saved off the calling thread.
        this.draw(Canvas(bitmap))
        job = CoroutineScope(Dispatchers.IO).launch {
            val path = PosterUtils.getImagePath(
                context, "poster", System.currentTimeMillis().toString()
            )
            val filePath = if (path != null) {
                PosterUtils.saveBitmapByName(path, bitmap)
            } else null
            // Stored before the isActive check so deletePoster can find a file that was saved just
            // before cancellation.
            posterFilePath = filePath
            // A cancelled job removes its own file and never calls the listener.
            if (!isActive) {
                filePath?.let { File(it).delete() }
                return@launch
            }
            withContext(Dispatchers.Main) {
                // A null posterInfo skips the callback, while a failed save still reports an empty
                // path.
                createPosterCardListener?.createPosterView(
                    posterInfo ?: return@withContext, filePath ?: "", width, measureHeight
                )
            }
        }
    }

    /**
     * Lays out once, measures with exact width and height, then lays out again at the measured
     * size so children have positions before draw.
     */
    private fun layoutView(v: View, width: Int, height: Int) {
        v.layout(0, 0, width, height)
        v.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
    }
}
