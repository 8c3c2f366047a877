package app.login.fetch

import android.net.Uri
import cn.belvolix.data.Login
import cn.belvolix.data.UserInfo

/** 登录页 UI 状态 */
data class LoginState(
    val loading: Boolean,
    val errorMsg: String? = null,
    val login: Login?,
    val userInfo: UserInfo?,
    val localAvatarUri: Uri? = null
)
