package io.legado.app.data.entities.share

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The sharing user as a share poster shows them (name and avatar), copied from the session's user.
 */
data class UserInfo(
    val avatar: String?,
    val birthDate: String?,
    val isAuthor: Int,
    val isMember: Int,
    val phoneNumber: String?,
    val registerTime: String?,
    val sex: Int?,
    val signature: String?,
    val userIdStr: String?,
    val userName: String?,
    val vipExpiredTime: String?,
) : Serializable, Parcelable {

    // Parcelled as one serialized value, as Bookmark is
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(source: Parcel): UserInfo = source.readSerializable() as UserInfo
        override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
    }
}
