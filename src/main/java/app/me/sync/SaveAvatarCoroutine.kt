/*
 * Shows the chosen image at once by setting localAvatarUri, then uploads and saves it through
 * saveAvatar in an awaited child coroutine. saveAvatar clears this preview if the upload fails.
 */
package app.me.sync

import android.content.Context
import android.net.Uri
import cn.belvolix.viewmodel.me.UserViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.changeAvatar(
    context: Context,
    uri: Uri,
    viewModel: UserViewModel,
    avatarPath: String
) {
    viewModel.uiState.update {
        it.copy(localAvatarUri = uri)
    }
    async {
        saveAvatar(context, uri, viewModel, avatarPath)
    }.await()
}
