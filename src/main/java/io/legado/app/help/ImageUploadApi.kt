/*
 * Uploads an image through bookInterfaceImpl's uploadImageToOSS on the IO dispatcher, either from
 * a content Uri copied into a cache temp file or from an existing file path. Both return that
 * call's result, or null when the source can't be read, when bookInterfaceImpl is null, or when an
 * exception is caught and logged.
 */
package io.legado.app.help

import android.content.Context
import android.net.Uri
import io.legado.app.InitManager
import io.legado.app.constant.AppLog
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUploadApi {

    /**
     * Returns null when the resolver gives no stream or the copy throws; the copy always gets a
     * .jpg suffix.
     */
    private fun createTempFileFromUri(context: Context, uri: Uri): File? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val tempFile = File.createTempFile("upload_image_", ".jpg", context.cacheDir)
                val output = FileOutputStream(tempFile)
                output.use { input.copyTo(it) }
                input.close()
                output.close()
                tempFile
            }
        } catch (e: Exception) {
            AppLog.log("创建临时文件失败", e)
            null
        }
    }

    suspend fun uploadImage(context: Context, uri: Uri, type: Int = 2): String? {
        return try {
            withContext(Dispatchers.IO) {
                val tempFile = createTempFileFromUri(context, uri) ?: return@withContext null
                val result = try {
                    InitManager.getInstance().bookInterfaceImpl
                        ?.uploadImageToOSS(context, tempFile, type)
                } finally {
                    // Runs in finally so the copy is removed even when the upload throws.
                    tempFile.delete()
                }
                result
            }
        } catch (e: Exception) {
            AppLog.log("图片上传失败", e)
            null
        }
    }

    suspend fun uploadImageFromFile(context: Context, filePath: String, type: Int = 2): String? {
        return try {
            withContext(Dispatchers.IO) {
                val tempFile = File(filePath)
                // Unlike uploadImage, this uses the caller's file directly and never deletes it.
                if (!tempFile.exists()) {
                    AppLog.log("文件不存在: $filePath")
                    return@withContext null
                }
                InitManager.getInstance().bookInterfaceImpl
                    ?.uploadImageToOSS(context, tempFile, type)
            }
        } catch (e: Exception) {
            AppLog.log("图片上传失败", e)
            null
        }
    }

}
