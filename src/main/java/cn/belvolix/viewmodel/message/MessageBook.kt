package cn.belvolix.viewmodel.message

import cn.belvolix.data.Book

/**
 * A message, notice or feedback reply as a row of the message list, whose items are Books: the
 * row shows title, summary (the reply, [intro]) and the date ([updatedAt], read as broadcastTime);
 * [type] (1 message, 3 feedback) is kept as the content type. Every other field is empty.
 */
internal fun Book(title: String?, intro: String? = null, type: Int, updatedAt: String?): Book = Book(
    bookId = null, bookIdStr = null, title = title, subTitle = null, bookType = null, bookPreviewContent = null,
    bookTag = null, tags = null, bookPublishTime = null, fileLink = null, coverImage = null, illustration = null,
    authorInfo = null, summary = intro, firstCategoryId = null, secondCategoryId = null, categoryInfo = null,
    status = 0, favoriteStatus = 0, opUser = null, firstPublishTime = null, createdTime = null, updatedTime = updatedAt,
    audioBookId = null, contentType = type, articleDetail = null, contentDuration = 0, previewType = 0,
    readingHistory = null, broadcastTime = updatedAt, showDetailPage = 0,
)
