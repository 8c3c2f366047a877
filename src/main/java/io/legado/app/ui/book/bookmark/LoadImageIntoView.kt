/*
 * Loads the given string into the Glide image view, passing the supplied lifecycle to the load
 * call.
 */
package io.legado.app.ui.book.bookmark

import androidx.lifecycle.Lifecycle
import io.legado.app.ui.widget.image.GlideImageView

private suspend fun LoadImageIntoView(
    view: GlideImageView,
    lifecycle: Lifecycle,
    it: String
) {
    view.load(it, lifecycle = lifecycle)
}
