package io.legado.app.data.entities.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A book or article as its share poster shows it; handed to BookShareImgActivity under "book".
 * recommend is the sharer's line (a non-empty one is tracked as a "recommend" share), contentType
 * is "book" or "article".
 */
data class Book(
    val bookId: String?,
    val coverUrl: String?,
    val name: String?,
    val author: String?,
    val intro: String?,
    val showDetailPage: Int,
    val userInfo: UserInfo?,
    val recommend: String? = null,
    val contentType: String = "book",
) : Serializable, Parcelable {

    // Parcelled as one serialized value, as Bookmark is
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Book> {
        override fun createFromParcel(source: Parcel): Book = source.readSerializable() as Book
        override fun newArray(size: Int): Array<Book?> = arrayOfNulls(size)
    }
}
