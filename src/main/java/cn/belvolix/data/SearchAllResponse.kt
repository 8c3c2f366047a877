/*
 * Turns raw search results into the app's own entity types. SearchAllResponse carries the result
 * sections, and the extension functions below map a book, author or category item into Book,
 * SearchAuthor or SearchCategory. Each ID takes the string form first and falls back to the
 * number, so bookIdStr null with bookId 42 gives "42", and both null gives null. Nullable numbers
 * and flags become 0, 0.0 or false. Fields an item lacks, such as the first category, reading
 * history, favourite status and book count, are set to null or 0. A book's secondCategoryId comes
 * only from the first entry of its category list.
 */
package cn.belvolix.data

import io.legado.app.data.entities.Author

/**
 * Groups one search reply into four result pages: authors, books matched by content, books matched
 * by title, and categories. Each page is nullable on its own, so callers must check each section
 * separately rather than assume all four are present.
 */
data class SearchAllResponse(
    val authors: SearchAuthorPage?,
    val booksByContent: SearchBookPage?,
    val booksByTitle: SearchBookPage?,
    val categories: SearchCategoryPage?,
)

/** 将 [SearchBookItem] 转换为 [Book]，书籍 ID 优先取字符串形式。 */
fun SearchBookItem.toBook(): Book = Book(
    bookIdStr = bookIdStr ?: bookId?.toString(),
    bookId = bookIdStr ?: bookId?.toString(),
    title = title,
    subTitle = subTitle,
    bookType = bookType?.toString(),
    bookPreviewContent = bookPreviewContent?.map { p ->
        BookPreviewContent(
            text = p.text,
            tocIndex = p.tocIndex,
            startPosition = p.startPosition,
        )
    },
    bookTag = bookTag,
    tags = tags,
    bookPublishTime = publicationYear?.toString(),
    fileLink = fileLink,
    coverImage = coverImage,
    illustration = illustration,
    authorInfo = authorInfo?.map { a ->
        Author(
            userId = a.userIdStr ?: a.userId?.toString(),
            userName = a.userName,
        )
    },
    summary = summary,
    firstCategoryId = null,
    secondCategoryId = categoryInfo?.firstOrNull()?.secondCategoryId?.toString(),
    categoryInfo = categoryInfo?.map { c ->
        Category(
            secondCategoryId = c.secondCategoryId ?: 0,
            secondCategoryName = c.secondCategoryName,
            coverImage = c.coverImage,
            description = c.description,
            cardSize = c.cardSize ?: 0,
        )
    },
    status = status ?: 0,
    favoriteStatus = 0,
    opUser = opUser,
    firstPublishTime = firstPublishTime,
    createdTime = createdTime,
    updatedTime = updatedTime,
    hasAuthorAdditionalBook = hasAuthorAdditionalBook ?: false,
    highlightFields = highlightFields,
    cfi = cfi,
    spineIndex = spineIndex,
    audioBookId = audioBookIdStr ?: audioBookId?.toString(),
    contentType = contentType ?: 0,
    articleDetail = articleDetail,
    contentDuration = contentDuration ?: 0,
    previewType = previewType ?: 0,
    readingHistory = null,
    broadcastStatus = broadcastStatus,
    broadcastTime = broadcastTime,
    showDetailPage = showDetailPage ?: 0,
    isFree = isFree ?: false,
    price = price ?: 0.0,
    isPurchased = isPurchased ?: 0,
    readPermission = readPermission ?: 0,
    notePermission = notePermission ?: 0,
)

/** 将 [SearchAuthorItem] 转换为 [SearchAuthor]，用户 ID 优先取字符串形式。 */
fun SearchAuthorItem.toSearchAuthor(): SearchAuthor = SearchAuthor(
    avatar = avatar,
    description = description,
    introduction = introduction,
    photo = photo,
    registerTime = registerTime,
    status = status,
    userId = userIdStr ?: userId?.toString(),
    userName = userName,
    worksSummary = worksSummary,
)

/** 将 [SearchCategoryItem] 转换为 [SearchCategory]。 */
fun SearchCategoryItem.toSearchCategory(): SearchCategory = SearchCategory(
    status = 0,
    coverImage = coverImage,
    firstCategoryId = null,
    firstCategoryName = null,
    secondCategoryId = secondCategoryId?.toString(),
    secondCategoryName = secondCategoryName,
    description = description,
    bookCount = 0,
)
