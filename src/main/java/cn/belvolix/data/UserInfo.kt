/*
 * Holds one user's profile; avatar, birthDate, sex, signature, userName, userConfig and
 * localAvatarUri are var and may change after construction, while the other fields stay fixed.
 */
package cn.belvolix.data

import android.net.Uri
import io.legado.app.data.entities.UserConfig

data class UserInfo(
    var avatar: String,
    var birthDate: String?,
    val isAuthor: Int,
    val isMember: Int,
    val haveRight: Int,
    val phoneNumber: String?,
    val registerTime: String?,
    var sex: Int?,
    var signature: String?,
    val userIdStr: String,
    var userName: String?,
    val vipExpiredTime: String?,
    val status: Int,
    var userConfig: UserConfig?,
    var localAvatarUri: Uri?,
)
