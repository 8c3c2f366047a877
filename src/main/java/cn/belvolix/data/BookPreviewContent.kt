/*
 * Holds nullable preview text; tocIndex and startPosition default to null when omitted.
 */
package cn.belvolix.data

data class BookPreviewContent(
    val text: String?,
    val tocIndex: Int? = null,
    val startPosition: Int? = null
)
