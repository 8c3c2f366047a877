package io.legado.app.data.entities.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A note or highlighted line as its share poster shows it, with the book's title and authors.
 * noteType 2 is a highlighted line, the others notes.
 */
data class Mark(
    val bookId: String?,
    val noteId: String?,
    val noteTime: String?,
    val noteType: Int,
    val userId: String?,
    val noteContentText: String?,
    val sourceContentText: String?,
    val name: String?,
    val author: String?,
    val userInfo: UserInfo?,
) : Serializable, Parcelable {

    // Parcelled as one serialized value, as Bookmark is
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Mark> {
        override fun createFromParcel(source: Parcel): Mark = source.readSerializable() as Mark
        override fun newArray(size: Int): Array<Mark?> = arrayOfNulls(size)
    }
}
