package io.legado.app.data.entities

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A book on the device, one row of "books". secondCategoryName came in version 3; isPurchased,
 * isFree, price, readPermission and notePermission came in version 8.
 */
@Entity(tableName = "books")
data class Book(
    @PrimaryKey
    var bookUrl: String = "",
    var tocUrl: String = "",
    var origin: String = "",
    var originName: String = "",
    var name: String = "",
    var author: String = "",
    var coverUrl: String? = null,
    var intro: String? = null,
    var bookId: String = "",
    var favoriteStatus: Int = 0,
    var hideNoteStatus: Int = 0,
    var secondCategoryName: String = "会员特供",
    // 0 on the device, 1 once downloaded
    var state: Int = 0,
    var durChapterIndex: Int = 0,
    var durChapterPos: Int = 0,
    var durChapterTime: Long = System.currentTimeMillis(),
    var syncTime: Long = 0L,
    var isPurchased: Int = 0,
    var isFree: Boolean = false,
    var price: Double = 0.0,
    var readPermission: Int = 0,
    var notePermission: Int = 0,
) {
    @Ignore
    var infoHtml: String? = null

    @Ignore
    var tocHtml: String? = null

    /** Cleared once the reader told of a picture with no address, so it tells only once. */
    @Ignore
    var useReplaceRule: Boolean = true
}
