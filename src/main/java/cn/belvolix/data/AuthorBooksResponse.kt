/*
 * Models one page of an author's books and converts each item into the app's Book model. toBook
 * prefers string ID fields over numeric ones. bookIdStr, or else bookId as text, fills both
 * bookIdStr and bookId. Audio book IDs and author user IDs follow the same rule. Nullable numbers
 * and flags default to 0, 0.0 or false. favoriteStatus is fixed at 0, and firstCategoryId and
 * readingHistory are null. secondCategoryId is taken from the first category entry only.
 */
package cn.belvolix.data

// 作者作品列表响应（分页封装）
data class AuthorBooksResponse(
    val currentPage: Int,
    val list: List<AuthorBookItem>?,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)

fun AuthorBookItem.toBook(): Book = Book(
    bookIdStr = bookIdStr ?: (bookId?.toString()),
    bookId    = bookIdStr ?: (bookId?.toString()),
    title          = title,
    subTitle       = subTitle,
    bookType       = bookType?.toString(),
    bookPreviewContent = bookPreviewContent?.map {
        /**
         * Only text, tocIndex and startPosition are kept from each preview entry, passed in that
         * order.
         */
        BookPreviewContent(it.text, it.tocIndex, it.startPosition)
    },
    bookTag        = bookTag,
    tags           = tags,
    bookPublishTime = publicationYear?.toString(),
    fileLink       = fileLink,
    coverImage     = coverImage,
    illustration   = illustration,
    authorInfo     = authorInfo?.map {
        io.legado.app.data.entities.Author(it.userIdStr ?: it.userId?.toString(), it.userName)
    },
    summary        = summary,
    firstCategoryId = null, secondCategoryId = categoryInfo?.firstOrNull()?.secondCategoryId?.toString(),
    categoryInfo   = categoryInfo?.map {
        // A missing secondCategoryId or cardSize becomes 0, so an entry with a null cardSize
        // yields a Category whose card size is 0.
        Category(it.secondCategoryId ?: 0, it.secondCategoryName, it.coverImage, it.description, it.cardSize ?: 0)
    },
    status         = status ?: 0, favoriteStatus = 0,
    opUser         = opUser,
    firstPublishTime = firstPublishTime,
    createdTime    = createdTime,
    updatedTime    = updatedTime,
    hasAuthorAdditionalBook = hasAuthorAdditionalBook ?: false,
    audioBookId         = audioBookIdStr ?: (audioBookId?.toString()),
    contentType         = contentType ?: 0,
    articleDetail       = articleDetail,
    contentDuration     = contentDuration ?: 0,
    previewType         = previewType ?: 0, readingHistory = null,
    broadcastStatus     = broadcastStatus,
    broadcastTime       = broadcastTime,
    showDetailPage      = showDetailPage ?: 0,
    isFree  = isFree ?: false,
    price   = price ?: 0.0,
    isPurchased    = isPurchased ?: 0,
    readPermission = readPermission ?: 0,
    notePermission = notePermission ?: 0
)
