/*
 * Carries one record of values, all nullable and read-only, including lists of SearchAuthorInfo,
 * SearchCategoryInfo and BookPreviewContentItem entries; it holds no logic of its own.
 */
package cn.belvolix.data

/**
 * As a data class, equals, hashCode, toString and copy are built from every constructor property,
 * so two items are equal only when all fields match. No property has a default, so each
 * constructor call must pass every value, even if it is null.
 */
data class AuthorBookItem(
    val articleDetail: String?,
    val audioBookId: Long?,
    val audioBookIdStr: String?,
    val authorInfo: List<SearchAuthorInfo>?,
    val bookId: Long?,
    val bookIdStr: String?,
    val bookPreviewContent: List<BookPreviewContentItem>?,
    val bookTag: String?,
    val bookType: Int?,
    val broadcastStatus: Int?,
    val broadcastTime: String?,
    val categoryInfo: List<SearchCategoryInfo>?,
    val contentDuration: Int?,
    val contentType: Int?,
    val coverImage: String?,
    val createdTime: String?,
    val fileLink: String?,
    val firstPublishTime: String?,
    val hasAuthorAdditionalBook: Boolean?,
    val illustration: String?,
    val isFree: Boolean?,
    val isPurchased: Int?,
    val notePermission: Int?,
    val opUser: String?,
    val previewType: Int?,
    val price: Double?,
    val publicationYear: Int?,
    val readPermission: Int?,
    val shareImage: String?,
    val shareScope: Int?,
    val showDetailPage: Int?,
    val status: Int?,
    val subTitle: String?,
    val summary: String?,
    val tags: List<String>?,
    val title: String?,
    val updatedTime: String?,
    val youzanAlias: String?,
    val youzanDetailUrl: String?,
    val editorRecommendation: String?
)
