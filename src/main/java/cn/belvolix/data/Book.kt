/*
 * Holds one book record as a single value: text metadata, nested lists of preview content, authors
 * and categories, a reading-history entry, and integer fields for type, duration, preview,
 * permissions and status.
 */
package cn.belvolix.data

import io.legado.app.data.entities.Author

/**
 * Most parameters are nullable but have no default, so every caller must pass them, even as null;
 * only those given defaults can be left out. The only var properties are status and
 * favoriteStatus. Because a data class's equals and hashCode include them, changing either after
 * the object is stored in a hash-based set or map key makes it unfindable there.
 */
data class Book(
    val bookId: String?,
    val bookIdStr: String?,
    val title: String?,
    val subTitle: String?,
    val bookType: String?,
    val bookPreviewContent: List<BookPreviewContent>?,
    val bookTag: String?,
    val tags: List<String>?,
    val bookPublishTime: String?,
    val fileLink: String?,
    val coverImage: String?,
    val illustration: String?,
    val authorInfo: List<Author>?,
    val summary: String?,
    val editorRecommendation: String? = null,
    val firstCategoryId: String?,
    val secondCategoryId: String?,
    val categoryInfo: List<Category>?,
    var status: Int,
    var favoriteStatus: Int,
    val opUser: String?,
    val firstPublishTime: String?,
    val createdTime: String?,
    val updatedTime: String?,
    val hasAuthorAdditionalBook: Boolean = false,
    val highlightFields: Map<String, List<String>>? = null,
    val cfi: String? = null,
    val spineIndex: Int? = null,
    val audioBookId: String?,
    val contentType: Int,
    val articleDetail: String?,
    val contentDuration: Int,
    val previewType: Int,
    val readingHistory: ReadingHistory?,
    val broadcastStatus: Int? = null,
    val broadcastTime: String? = null,
    val showDetailPage: Int,
    val isFree: Boolean = false,
    val price: Double = 0.0,
    val isPurchased: Int = 0,
    val readPermission: Int = 0,
    val notePermission: Int = 0
)
