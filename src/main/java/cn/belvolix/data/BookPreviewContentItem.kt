/*
 * One preview piece with text, image and size fields, all nullable with no defaults; height and
 * width are kept as strings.
 */
package cn.belvolix.data

data class BookPreviewContentItem(
    val height: String?,
    val imageSource: String?,
    val imageUrl: String?,
    val partIndex: String?,
    val startPosition: Int?,
    val text: String?,
    val tocIndex: Int?,
    val type: Int?,
    val width: String?
)
