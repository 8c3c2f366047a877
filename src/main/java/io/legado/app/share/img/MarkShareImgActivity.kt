/*
 * Displays a generated poster for a Mark. show creates the view, runs the base show, then renders
 * the mark. The callback stores the image path, loads it and hides the progress bar. Only a mark
 * with note text gets the image resized to the rendered aspect ratio and shrunk to 92%.
 */
package io.legado.app.share.img

import io.legado.app.data.entities.share.Mark
import io.legado.app.share.CreatePosterViewListener
import io.legado.app.share.view.PosterMarkShareView
import io.legado.app.utils.SystemUtils

class MarkShareImgActivity: ShareImgActivity<Mark>("mark") {

    private var posterView: PosterMarkShareView? = null

    override fun show(mark: Mark) {
        // Computed once so the view and the later callback agree; null and empty text both count
        // as no note.
        val hasNoteContentText = !mark.noteContentText.isNullOrEmpty()
        posterView = PosterMarkShareView(this, hasNoteContentText)
        super.show(mark)
        posterView?.renderView(mark, object : CreatePosterViewListener<Mark> {
            override fun createPosterView(
                posterInfo: Mark,
                path: String,
                viewWidth: Int,
                viewHeight: Int
            ) {
                if (hasNoteContentText) {
                    val imgWidth = SystemUtils.getScreenWidthPx()
                    val layoutParams = binding.posterImage.layoutParams
                    // For example, a 1080 px screen and a 720x1280 view give 1080*1280/720 = 1920;
                    // integer division truncates.
                    val imgHeight = imgWidth * viewHeight / viewWidth

                    layoutParams.width = imgWidth
                    layoutParams.height = imgHeight
                    binding.posterImage.layoutParams = layoutParams
                    binding.posterImage.scaleX = 0.92f
                    binding.posterImage.scaleY = 0.92f
                }
                posterPath = path
                binding.posterImage.setImagePath(path)
                hideProgressBar()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        posterView?.cancel()
        posterView?.deletePoster()
    }
}
