/*
 * Manages poster image files and shows QR codes. Files go in a poster_card folder under the
 * external cache, falling back to the internal cache. File names are built from md5Encode16 of a
 * name plus an optional prefix. saveBitmapByName writes a PNG to such a path. showQRCode turns
 * text into a QR bitmap by way of a PNG data URI, which it then decodes into an ImageView.
 */
package io.legado.app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import android.widget.ImageView
import c6.p_2
import io.legado.app.utils.MD5Utils
import q3.j_2
import q3.b
import q3.e
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object PosterUtils {

    /**
     * Returns null when the folder is missing and cannot be created, so callers must handle having
     * no location.
     */
    fun getPosterSavePath(context: Context): String? {
        var file = context.externalCacheDir
        if (file == null) {
            file = context.cacheDir
        }
        val path =
            file?.absolutePath + File.separator + "poster_card"
        val folder = File(path)
        if (!folder.exists()) {
            val mkResult = folder.mkdirs()
            if (!mkResult) return null
        }
        return folder.absolutePath
    }

    /**
     * 获取截图保存路径
     */
    fun getImagePath(context: Context, prefix: String?, imageName: String?): String? {
        if (imageName.isNullOrEmpty()) return null
        // For example, prefix "cover" gives "cover_" followed by the hash, while a null or empty
        // prefix gives the hash alone.
        val realImageName =
            "${if (!prefix.isNullOrEmpty()) "${prefix}_" else ""}${MD5Utils.md5Encode16(imageName)}"
        val savePath = getPosterSavePath(context) ?: return null
        return savePath + File.separator + "$realImageName.png"
    }

    /**
     * 保存截图
     *
     * @param path   截图保存路径
     * @param bitmap 需要保存的截图bitmap
     */
    fun saveBitmapByName(path: String, bitmap: Bitmap): String {
        val file = File(path)
        var fos: BufferedOutputStream? = null
        try {
            // createNewFile returns false when the file already exists, so an existing file is
            // left untouched and the empty string signals failure.
            if (!file.createNewFile()) return ""
            fos = BufferedOutputStream(FileOutputStream(file))
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        } finally {
            // Closing in finally releases the stream on both success and failure.
            fos?.close()
        }
        return file.absolutePath
    }

    fun showQRCode(ivQRCode: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        val md5Key: String? = generateQRCodeBase64(url)
        if (!md5Key.isNullOrEmpty()) {
            try {
                // Adding 7, the length of "base64,", moves the index past the marker to the
                // encoded bytes.
                val mIndex = md5Key.indexOf("base64,") + 7
                val base64 = md5Key.substring(mIndex)
                val bean = Base64.decode(base64, Base64.DEFAULT)
                ivQRCode.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                        bean, 0, bean.size
                    )
                )
            } catch (e: Exception) {
                // A decode failure is only logged, and the ImageView keeps its current image.
                e.printStackTrace()
            }
        }
    }

    /**
     * 生成二维码base64数据，如果失败返回null
     *
     * @param url     要生成二维码的文本
     * @param margin  二维码边距
     */
    private fun generateQRCodeBase64(url: String, margin: Int = 30): String? {
        try {
            val qrCode = j_2.h(url)
            // The four values are read as x, y, width and height of the code area, and only that
            // area is copied.
            val qrCodeRect = qrCode.e()
            val qrCodeX = qrCodeRect[0]
            val qrCodeY = qrCodeRect[1]
            val qrCodeWidth = qrCodeRect[2]
            val qrCodeHeight = qrCodeRect[3]

            // The margin is added on each side, so a 100-pixel code with margin 30 gives a
            // 160-pixel bitmap.
            val width = qrCodeWidth + 2 * margin
            val height = qrCodeHeight + 2 * margin

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // Every pixel is painted white first, so the margin and any unset cells show as
            // background.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, Color.WHITE)
                }
            }

            for (i in 0 until qrCodeWidth) {
                for (j in 0 until qrCodeHeight) {
                    // Each code cell is shifted by the margin to find its position in the bitmap.
                    if (qrCode.b(i + qrCodeX, j + qrCodeY)) {
                        bitmap.setPixel(i + margin, j + margin, Color.BLACK)
                    }
                }
            }

            val bos = ByteArrayOutputStream()
            //指定压缩成png格式，压缩成jpg请指定Bitmap.CompressFormat.JPEG
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            return "data:image/png;base64," + Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
        } catch (e: p_2) {
            // Only p_2 is caught here and it yields null; any other exception reaches the caller.
            e.printStackTrace()
        }
        return null
    }
}
