/*
 * Login UI state whose defaults make LoginUiState() idle, with no error, login, user or avatar.
 */
package app.login.fetch

import android.net.Uri
import cn.belvolix.data.Login
import cn.belvolix.data.UserInfo

data class LoginUiState(
    val loading: Boolean = false,
    val errorMsg: String? = null,
    val login: Login? = null,
    val userInfo: UserInfo? = null,
    val localAvatarUri: Uri? = null
)
