/*
 * Holds one purchased book's details as an immutable data class in which every property is
 * nullable, so callers must null-check each field before use.
 */
package io.legado.app.data.entities

/**
 * No parameter has a default, so every argument must be passed, even as null. The generated
 * equals, hashCode and copy cover all properties, and list fields compare by contents. Ids come as
 * Long/String pairs, and yes/no fields mix Boolean and Int types.
 */
data class PurchasedBookDetail(
    val bookId: Long?,
    val bookIdStr: String?,
    val title: String?,
    val subTitle: String?,
    val bookType: String?,
    val bookTag: String?,
    val publicationYear: Int?,
    val fileLink: String?,
    val coverImage: String?,
    val authorInfo: List<Author>?,
    val summary: String?,
    val categoryInfo: List<Category>?,
    val status: Int?,
    val opUser: String?,
    val firstPublishTime: String?,
    val createdTime: String?,
    val updatedTime: String?,
    val contentType: Int?,
    val articleDetail: String?,
    val contentDuration: Int?,
    val previewType: Int?,
    val broadcastStatus: Int?,
    val broadcastTime: String?,
    val showDetailPage: Int?,
    val shareImage: String?,
    val illustration: String?,
    val shareScope: Int?,
    val youzanAlias: String?,
    val youzanDetailUrl: String?,
    val readPermission: Int?,
    val notePermission: Int?,
    val isFree: Boolean?,
    val isPurchased: Int?,
    val bookPreviewContent: String?,
    val audioBookId: Long?,
    val audioBookIdStr: String?,
    val tags: List<String>?,
    val hasAuthorAdditionalBook: Boolean?
)
