/*
 * Holds one book's details as a plain value: lists of related books, authors and categories,
 * images, timestamps and integer status codes, plus payment and permission fields that default to
 * free and zero.
 */
package io.legado.app.data.entities

/**
 * Equality, hashCode and copy cover every constructor property, including the five var statuses,
 * so changing one after storing the object in a hash set or map changes its hash.
 */
data class BookInfo(
    val additionalBookList: List<BookDetail>?,
    val articleDetail: String?,
    val audioBookInfo: BookDetail?,
    val authorAdditionalBookList: List<BookDetail>?,
    val authorInfo: List<Author>?,
    val bookIdStr: String?,
    val categoryInfo: List<Category>?,
    val contentDuration: Int,
    val contentType: Int,
    val coverImage: String?,
    val shareImage: String?,
    val createdTime: String?,
    val description: String?,
    var favoriteStatus: Int,
    val fileLink: String?,
    val firstCategoryId: Int,
    val firstPublishTime: String?,
    val hideNoteStatus: Int,
    val opUser: String?,
    val previewTitle: String?,
    val previewType: Int,
    val secondCategoryId: Int,
    val status: Int,
    val subTitle: String?,
    val summary: String?,
    val title: String?,
    val updatedTime: String?,
    var readStatus: Int,
    var subscribeStatus: Int,
    var showDetailPage: Int,
    var shareScope: Int,
    val youzanDetailUrl: String?,
    // 付费状态
    val isFree: Boolean = false,
    val price: Double = 0.0,
    val isPurchased: Int = 0, // 是否已购买
    val readPermission: Int = 0, // 阅读权限
    val notePermission: Int = 0, // 笔记权限
)
