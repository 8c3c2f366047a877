/*
 * Puts the picked image's uri into the login view model state at once so it shows as a preview. It
 * then uploads the file on the IO dispatcher. A returned url is recorded on the session's user
 * info together with the uri. A null url or any exception clears the preview again. Because run is
 * an extension on CoroutineScope, the upload runs as a child async that run awaits, so the call
 * returns only after the upload has settled.
 */
package app.login.fetch

import android.content.Context
import android.net.Uri
import cn.belvolix.viewmodel.login.LoginViewModel
import io.legado.app.help.ImageUploadApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import session.UserSession

class AvatarUploadFlow(
    private val context: Context,
    private val uri: Uri,
    private val model: LoginViewModel,
    private val filePath: String
) {
    suspend fun CoroutineScope.run() {
        /**
         * 功能：
         * 处理头像上传的完整流程
         * 参数：
         *     context: Context - 上下文
         *     uri: Uri - 头像的本地URI
         *     filePath: String - 待上传的本地文件路径
         * 业务作用：
         *  - 更新本地头像显示
         *  - 上传文件到服务器
         *  - 更新用户信息（头像）
         * 返回：无返回值
         *
         * */
        // 开始上传头像
        model.mutableState.update { it.copy(
            localAvatarUri = uri
        ) }
        // The async is awaited straight away, and every exception is caught inside it, so the
        // caller sees neither a failure nor a result value.
        val deferred = async {
            try {
                val url = withContext(Dispatchers.IO) {
                    ImageUploadApi.uploadImageFromFile(context, filePath, 1)
                }
                if (url != null) {
                    // 上传成功
                    UserSession.userInfo?.avatar = url
                    // The session changes only on success. If userInfo is null, the safe calls
                    // skip both writes, while the state keeps showing the preview.
                    UserSession.userInfo?.localAvatarUri = uri
                } else {
                    // A null url counts as a failed upload and reverts the preview, the same as a
                    // thrown exception.
                    model.mutableState.update { it.copy(
                        localAvatarUri = null
                    ) }
                }
            } catch (e: Exception) {
                model.mutableState.update { it.copy(
                    localAvatarUri = null
                ) }
            }
        }
        deferred.await()
    }
}
