/*
 * Shows a poster for a shared item of type T and offers share, save and cancel actions on it. The
 * view model reads the item from the launching intent using param. The observer either finishes
 * the activity on a null item or passes the item to show(), which subclasses can override. The
 * share and save actions work on the file at posterPath and do nothing while it is null. The
 * companion gives static entry points to the same private handlers.
 */
package io.legado.app.share.img

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import cn.belvolix.base.R

import io.legado.app.base.VMBaseActivity
import io.legado.app.databinding.ActivityShareImgBinding
import io.legado.app.utils.setLightStatusBar
import io.legado.app.utils.statusBarHeight
import io.legado.app.utils.toastOnUi

import j1.FontLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * param is handed unchanged to viewModel.initData together with the intent, to locate the item to
 * display.
 */
open class ShareImgActivity<T : Parcelable>(
    val param: String
) : VMBaseActivity<ActivityShareImgBinding, ShareImgViewModel<T>>() {

    override val binding by lazy {
        ActivityShareImgBinding.inflate(layoutInflater)
    }
    override val viewModel by viewModels<ShareImgViewModel<T>>()

    /**
     * Both share buttons and the save button read this path, and each one does nothing while it is
     * null.
     */
    var posterPath: String? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModel.bookData.observe(this) {
            it ?: return@observe finish()
            show(it)
        }
        // View e is sized to the status bar height so the content below it starts under the status
        // bar.
        binding.e.updateLayoutParams {
            height = statusBarHeight
        }
        // View b shows the loading GIF until hideProgressBar removes it with GONE.
        binding.b.setGifResource(R.drawable.loading)
        setFont()
        viewModel.initData(intent, param)

        setLightStatusBar(true)
    }

    private fun setFont() {
        val typeface = FontLoader.getFont(this, R.font.noto_sans_sk_regular)
        binding.d.run {
            h.typeface = typeface
            j.typeface = typeface
            g.typeface = typeface
            e.typeface = typeface
            b.typeface = typeface
        }
    }

    /**
     * The base version only wires the four buttons of d. An override that does not call it leaves
     * the buttons without click listeners.
     */
    open fun show(book: T) {
        with(binding) {
            d.i.setOnClickListener { onSharePicture0Click() }
            d.f.setOnClickListener { onSharePicture1Click() }
            d.d.setOnClickListener { onSaveImageClick() }
            d.c.setOnClickListener { onCancelClick() }
        }
    }

    private fun onCancelClick() {
        finish()
    }

    /**
     * The file work runs on the IO dispatcher. The share event and the toast follow on the
     * lifecycle scope.
     */
    private fun onSaveImageClick() {
        posterPath?.let { path ->
            lifecycleScope.launch {
                val isSuccess = withContext(Dispatchers.IO) {
                    saveImageToGallery(this@ShareImgActivity, path)
                }
                // The event is recorded whether or not the save succeeded.
                viewModel.recordShareEvent(this@ShareImgActivity, "海报")

                if (isSuccess) {
                    toastOnUi("保存成功")
                } else {
                    toastOnUi("保存失败")
                }
            }
        }
    }

    /**
     * Writes the image at [imagePath] as a JPEG into the shared Pictures collection.
     * Returns true only when an output stream could be opened and written.
     */
    fun saveImageToGallery(context: Context, imagePath: String): Boolean {
        // If the file cannot be decoded, this returns false before any MediaStore row is inserted.
        val bitmap = BitmapFactory.decodeFile(imagePath) ?: return false
        var isSuccess = false
        // The name is the current epoch milliseconds, so two saves within the same millisecond get
        // the same display name.
        val displayName = "${System.currentTimeMillis()}.jpg"

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            // use closes the stream even if compress throws. A null uri or null stream leaves
            // isSuccess false.
            resolver.openOutputStream(uri).use { outputStream ->
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    isSuccess = true
                }
            }
        }
        // The decoded bitmap is released on every path that got past decoding.
        bitmap.recycle()
        return isSuccess
    }

    fun hideProgressBar() {
        binding.b.visibility = View.GONE
    }


    /**
     * The last argument, 0 here and 1 below, is what tells sharePictureIdClick which share button
     * was pressed.
     */
    private fun onSharePicture0Click() {
        posterPath?.let { viewModel.sharePictureIdClick(this, it, 0) }
    }

    private fun onSharePicture1Click() {
        posterPath?.let { viewModel.sharePictureIdClick(this, it, 1) }
    }

    // The poster's buttons, in the form ShareImgClickListener calls them.
    companion object {
        /**
         * Each method forwards to a private handler, which the companion is allowed to call. The
         * View argument is not used.
         */
        @JvmStatic
        fun onSharePicture0Click(activity: ShareImgActivity<*>, v: View) = activity.onSharePicture0Click()

        @JvmStatic
        fun onSharePicture1Click(activity: ShareImgActivity<*>, v: View) = activity.onSharePicture1Click()

        @JvmStatic
        fun onSaveImageClick(activity: ShareImgActivity<*>, v: View) = activity.onSaveImageClick()

        @JvmStatic
        fun onCancelClick(activity: ShareImgActivity<*>, v: View) = activity.onCancelClick()
    }
}
