/*
 * Holds a user screen's state as one immutable value; change it through copy().
 */
package app.me.sync

import android.net.Uri

import cn.belvolix.data.UserInfo

data class UserState(
    val loading: Boolean,
    val isShowGuide: Boolean,
    val errorMsg: String?,
    val avatar: String?,
    val userInfo: UserInfo?,
    val localAvatarUri: Uri?
)
