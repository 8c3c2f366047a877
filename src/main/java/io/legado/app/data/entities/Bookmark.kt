package io.legado.app.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A note, highlight or book comment (noteType 4), one row of "bookmarks". The paragraph columns
 * came in version 4, noteContentImageUrlList in version 7. ext marks rows seen in the last
 * download: 1 for fresh rows, 0 for rows waiting to be swept.
 */
@Entity(tableName = "bookmarks")
data class Bookmark(
    @PrimaryKey
    var noteId: String = "",
    var bookId: String = "",
    var chapterNumber: Int = 0,
    var startLocation: Int = 0,
    var endLocation: Int = 0,
    @ColumnInfo(name = "startParagraphNum")
    var startParagraph: Int = 1,
    @ColumnInfo(name = "endParagraphNum")
    var endParagraph: Int = 1,
    var cfi: String? = null,
    var noteType: Int = 0,
    var allowDisplayed: Int = 0,
    var noteTime: String? = null,
    var reviewStatus: Int = 0,
    var noteContentImageUrl: String? = null,
    var noteContentText: String? = null,
    var noteContentImageUrlList: String? = null,
    var sourceContentImageUrl: String? = null,
    var sourceContentText: String? = null,
    var sourceContentType: Int = 0,
    var avatar: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var commentCount: Int = 0,
    var likeCount: Int = 0,
    var likeStatus: Int = 0,
    var ext: Int = 0,
) : Parcelable, Serializable {

    /**
     * The reader's shape: a position in the book, the note type and the passage text.
     */
    @Ignore
    constructor(
        bookId: String,
        chapterIndex: Int,
        chapterPos: Int,
        pageIndex: Int,
        type: Int,
        bookText: String?,
        status: Int,
    ) : this(
        bookId = bookId,
        chapterNumber = chapterIndex,
        startLocation = chapterPos,
        endLocation = pageIndex,
        noteType = type,
        sourceContentText = bookText,
        reviewStatus = status,
    )

    @Ignore
    var isPublished: Boolean = false

    // Parcelled as one serialized value, with the fields above
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Bookmark> {
        override fun createFromParcel(source: Parcel): Bookmark = source.readSerializable() as Bookmark
        override fun newArray(size: Int): Array<Bookmark?> = arrayOfNulls(size)
    }
}
