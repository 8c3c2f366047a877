/*
 * Holds the state the detail screen observes. noteData carries the loaded note, or null when there
 * is no noteId or the load fails, and isLoading drives the loading animation. loadSourceImage
 * sends the quoted source image into a given view through execute.
 */
package io.legado.app.ui.book.bookmark

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.NoteData
import io.legado.app.ui.widget.image.GlideImageView

class BookMarkDetailViewModel(application: Application) : BaseViewModel(application) {

    val noteData = MutableLiveData<NoteData?>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * execute only returns src. The image is requested in onSuccess, tied to the caller's
     * lifecycle.
     */
    fun loadSourceImage(view: GlideImageView, src: String, lifecycle: Lifecycle) {
        execute {
            src
        }.onSuccess {
            view.loadImage(
                url = it,
                lifecycle = lifecycle
            )
        }
    }
}
