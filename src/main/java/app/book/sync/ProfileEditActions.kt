package app.book.sync

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.me.sync.UserInfoSyncCoroutine
import app.me.sync.changeAvatar
import cn.belvolix.viewmodel.me.UserViewModel
import com.github.dhaval2404.imagepicker.ImagePicker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The edit-profile screen's actions on UserViewModel: pick an avatar, upload it, post the profile.

/** The avatar row: the image picker (crop, 1 MB, 720x720) into the external cache's Pictures. */
fun UserViewModel.onAvatarClick(activity: ComponentActivity, launcher: ActivityResultLauncher<Intent>) {
    val externalCacheDir = activity.externalCacheDir ?: return
    val dir = File(externalCacheDir, Environment.DIRECTORY_PICTURES).apply { mkdirs() }
    ImagePicker.Builder(activity).crop().compress(1024).maxResultSize(720, 720).saveDir(dir.absolutePath)
        .createIntent { launcher.launch(it) }
}

/** The picked image: copied to a cache file, shown at once and uploaded as the new avatar. */
fun UserViewModel.download(context: Context, uris: List<Uri>) {
    val uri = uris.firstOrNull() ?: return
    viewModelScope.launch {
        val file = withContext(Dispatchers.IO) {
            File(context.cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg").also { out ->
                context.contentResolver.openInputStream(uri)?.use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }
        changeAvatar(context, uri, this@download, file.absolutePath)
    }
}

/** Leaving the screen: the session's profile (name, sex, birthday, signature, avatar) is posted. */
fun UserViewModel.saveUserInfo() {
    viewModelScope.launch(NonCancellable) { UserInfoSyncCoroutine(this) }
}
