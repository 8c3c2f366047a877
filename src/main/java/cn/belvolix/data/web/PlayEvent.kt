/*
 * Describes one playable book; if the access and price fields are omitted, they default to false
 * or zero.
 */
package cn.belvolix.data.web

data class PlayEvent(
    val bookId: String,
    val playUrl: String,
    val coverImage: String,
    val title: String,
    val summary: String,
    val authorInfo: List<Author>?,
    val resType: String,
    val isFree: Boolean = false,
    val price: Double = 0.00,
    val isPurchased: Boolean = false,
    val readPermission: Int = 0,
    val notePermission: Int = 0
)
