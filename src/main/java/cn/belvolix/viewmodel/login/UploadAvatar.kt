package cn.belvolix.viewmodel.login

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.login.fetch.AvatarUploadFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The edit-profile screen's avatar pick: the picked image is copied into the cache (the upload
 * takes a file path) and handed to AvatarUploadFlow, which shows it and uploads it.
 */
fun LoginViewModel.uploadAvatar(context: Context, uri: Uri) {
    viewModelScope.launch {
        val file = File(context.cacheDir, "avatar_${System.currentTimeMillis()}.jpg")
        withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        with(AvatarUploadFlow(context, uri, this@uploadAvatar, file.path)) { run() }
    }
}
