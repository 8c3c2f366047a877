/*
 * Uploads the avatar file on the IO dispatcher and, when a URL comes back, stores that URL and the
 * local URI on the session user. A null URL or any exception instead clears the preview URI from
 * the UI state.
 */
package app.me.sync

import android.content.Context
import android.net.Uri
import cn.belvolix.viewmodel.me.UserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import session.UserSession

suspend fun saveAvatar(
    context: Context,
    uri: Uri,
    viewModel: UserViewModel,
    avatarPath: String
) {
    try {
        val avatarUrl = withContext(Dispatchers.IO) {
            uploadAvatar(context, avatarPath)
        }
        if (avatarUrl != null) {
            // The safe calls make both writes do nothing when no user info is held in the session.
            UserSession.userInfo?.avatar = avatarUrl
            UserSession.userInfo?.localAvatarUri = uri
        } else {
            viewModel.uiState.update {
                it.copy(localAvatarUri = null)
            }
        }
    } catch (e: Exception) {
        viewModel.uiState.update {
            it.copy(localAvatarUri = null)
        }
    }

}
