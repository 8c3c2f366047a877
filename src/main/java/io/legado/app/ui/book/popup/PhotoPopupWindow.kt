/*
 * Shows an image for a key in a full-screen popup. A bitmap already in BitmapCache is shown at
 * once. After that, Glide loads the current book's image file for the key if that file exists;
 * otherwise ImageLoader loads the key, with coverUrl added as an option when it is given. Tapping
 * the image dismisses the popup.
 */
package io.legado.app.ui.book.popup

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.PopupWindow

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import io.legado.app.R
import io.legado.app.databinding.DialogPhotoViewBinding
import io.legado.app.help.book.BookHelp
import io.legado.app.help.glide.ImageLoadOptions
import io.legado.app.help.glide.ImageLoader
import io.legado.app.model.BitmapCache
import io.legado.app.model.BookCover
import io.legado.app.model.ReadBook

import java.io.File

import l.k_2

/**
 * A width and height of -1 are MATCH_PARENT, so the popup covers its window.
 */
class PhotoPopupWindow(key: String?, coverUrl: String?, activity: k_2) :
        PopupWindow(-1, -1) {

    private val binding: DialogPhotoViewBinding = DialogPhotoViewBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        // With clipping turned off, the popup may be drawn past the screen edges.
        isClippingEnabled = false

        // With a null key nothing is loaded and the image stays empty; only the tap and
        // outside-touch handlers remain.
        if (key != null) {
            val preloadedBitmap = BitmapCache.cache.get(key)
            // A cached bitmap gives an instant preview, which the request below replaces when it
            // finishes.
            preloadedBitmap?.let { binding.photoView.setImageBitmap(it) }
            val book = ReadBook.book
            // When there is no current book, there is no local file to check, so the ImageLoader
            // branch is taken.
            val coverFile: File? = if (book != null) BookHelp.getImageFile(book, key) else null
            if (coverFile != null && coverFile.exists()) {
                Glide.with(activity)
                    .`as`(Drawable::class.java)
                    .load(coverFile)
                    .error(R.drawable.image_loading_error)
                    .into(binding.photoView)
            } else {
                val request = ImageLoader.load(
                    activity,
                    key
                )
                // The cover URL option is set only when a URL was passed.
                if (coverUrl != null) {
                    request.apply(RequestOptions().set(ImageLoadOptions.coverUrlOption, coverUrl))
                }
                request
                    .error(BookCover.defaultDrawable)
                    .into(binding.photoView)
            }

        }
        binding.photoView.setOnClickListener { dismiss() }
    }
}
