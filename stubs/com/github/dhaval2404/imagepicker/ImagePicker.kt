// Stand-in for dhaval2404's ImagePicker (com.github.dhaval2404:imagepicker, served on JitPack only):
// the builder the app calls; its intent is the system picker for one image (ACTION_GET_CONTENT), so
// the result carries the picked Uri as the real picker's does. No crop or resize is done.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    class Builder(private val activity: Activity) {
        private var crop = false
        private var maxWidth = 0
        private var maxHeight = 0
        private var maxSize = 0L
        private var saveDir: String? = null

        fun crop(): Builder = apply { crop = true }

        fun maxResultSize(width: Int, height: Int): Builder = apply {
            maxWidth = width
            maxHeight = height
        }

        /** maxSize in KB. */
        fun compress(maxSize: Int): Builder = apply { this.maxSize = maxSize * 1024L }

        fun saveDir(path: String): Builder = apply { saveDir = path }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE))
        }
    }
}
