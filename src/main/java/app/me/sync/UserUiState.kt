/*
 * Immutable state for the user screen; localAvatarUri holds a picked image that is shown before
 * its upload completes.
 */
package app.me.sync

import android.net.Uri
import cn.belvolix.data.UserInfo

data class UserUiState(
    val loading: Boolean,
    val isShowGuide: Boolean,
    val errorMsg: String?,
    val avatar: String?,
    val userInfo: UserInfo?,
    val localAvatarUri: Uri?
)
