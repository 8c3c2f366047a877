/*
 * Book entry with author and category lists, a cover and a summary; when omitted, the payment
 * fields default to not free, a price of 0.0, and zero purchase and permission flags.
 */
package io.legado.app.data.entities

data class BookCollect(
    val bookIdStr: String?,
    val bookTitle: String?,
    val noteCount: Int,
    val contentType: Int,
    val authorInfo: List<Author>?,
    val categoryInfo: List<Category>?,
    val coverImage: String?,
    val summary: String?,
    val previewType: Int,
    val showDetailPage: Int,
    val isFree: Boolean = false,
    val price: Double = 0.0,
    val isPurchased: Int = 0,
    val readPermission: Int = 0,
    val notePermission: Int = 0
)
