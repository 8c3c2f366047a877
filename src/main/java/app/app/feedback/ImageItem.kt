package app.feedback

import android.net.Uri

/**
 * 图片项
 */
data class ImageItem(
    val uri: Uri,
    val status: FeedbackImageStatus,
    val url: String? = null,
    val errorMessage: String? = null
)
