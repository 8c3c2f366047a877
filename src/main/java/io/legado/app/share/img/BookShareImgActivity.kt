/*
 * Displays a generated poster for a Book. show creates a PosterBookShareView, runs the base show,
 * then renders the book. The listener callback stores the produced image path in the inherited
 * posterPath, loads it into posterImage and hides the progress bar. onDestroy cancels the view's
 * work and deletes its poster.
 */
package io.legado.app.share.img

import io.legado.app.data.entities.share.Book
import io.legado.app.share.CreatePosterViewListener
import io.legado.app.share.view.PosterBookShareView
import io.legado.app.utils.SystemUtils

class BookShareImgActivity : ShareImgActivity<Book>("book") {

    private var posterView: PosterBookShareView? = null

    override fun show(book: Book) {
        posterView = PosterBookShareView(this)
        super.show(book)
        posterView?.renderView(book, object : CreatePosterViewListener<Book>{
            override fun createPosterView(posterInfo: Book, path: String, viewWidth: Int, viewHeight: Int) {
                val imgWidth = SystemUtils.getScreenWidthPx()
                val layoutParams = binding.posterImage.layoutParams
                val imgHeight = imgWidth * viewHeight / viewWidth
                posterPath = path
                binding.posterImage.setImagePath(path)
                hideProgressBar()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe calls, because onDestroy can run before show has created the view.
        posterView?.cancel()
        posterView?.deletePoster()
    }

}
