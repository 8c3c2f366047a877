/*
 * Helpers for share images. They load a bitmap by URL through Glide, re-encode a bitmap as JPEG
 * until it fits a byte limit, and write a bitmap as a JPEG into the external cache. The object
 * holds no state, so each method stands alone.
 */
package io.legado.app.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix

import com.bumptech.glide.Glide

import i5.e_2

import j5.d_2

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ShareUtil {

    fun loadBitMapFromUrl(context: Context,url:String?,listener:((bitmap:Bitmap)->Unit)?){
        // The listener runs only from onResourceReady, with the loaded bitmap; with a null
        // listener the load still runs but nothing receives the result.
        val glideRequest = Glide.with(context).asBitmap().load(url)
        glideRequest.into(object :e_2<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: d_2<in Bitmap>?){
                listener?.invoke(resource)
            }
        })
    }
    /**
     * 将图片内容解析成字节数组
     * @param bitmap
     * @return byte[]
     */
    fun bitmap2Bytes(bitmap: Bitmap?, size: Int): ByteArray? {
        if (bitmap == null) return null
        val mOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, mOutputStream)
        // JPEG size grows roughly with pixel area, so each side is scaled by the square root of
        // target over current size. For example, 128 KB encoded against size 32768 gives
        // sqrt(0.25) = 0.5, halving width and height. An image already under the limit gets a
        // ratio above 1 and is enlarged.
        var ratio = Math.sqrt((size.toFloat() / mOutputStream.toByteArray().size).toDouble()).toFloat()
        var newBitmap: Bitmap
        val mMatrix = Matrix()
        mMatrix.setScale(ratio, ratio)
        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, mMatrix, true)
        mOutputStream.reset()
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, mOutputStream)
        // If the first estimate still overshoots, each pass shrinks both sides by another 10% and
        // re-encodes at quality 85 until the bytes fit.
        while (mOutputStream.toByteArray().size > size) {
            mMatrix.setScale(0.9f, 0.9f)
            newBitmap = Bitmap.createBitmap(
                newBitmap,
                0,
                0,
                newBitmap.width,
                newBitmap.height,
                mMatrix,
                true
            )
            mOutputStream.reset()
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 85, mOutputStream)
        }
        // Only the scaled copy is recycled here; the caller's bitmap is left to the caller.
        if (!newBitmap.isRecycled) {
            newBitmap.recycle()
        }
        return mOutputStream.toByteArray()
    }

    /**
     * 缓存jpg图片
     */
    fun cacheTempFile(context: Context?, fileName: String?, bitmap: Bitmap): File? {
        // Returns null when context is null, the external cache directory is missing, or anything
        // in the try throws.
        if (context == null) return null
        var result: File? = null
        try {
            val sdCardDir = context.externalCacheDir
            if (null != sdCardDir && sdCardDir.exists() && sdCardDir.isDirectory) {
                // Files go into a shareData subfolder of the external cache; mkdirs is harmless if
                // it already exists.
                val cacheDir = File(sdCardDir.absolutePath + "/shareData/")
                cacheDir.mkdirs()
                if (fileName != null) {
                    result = File(cacheDir, fileName)
                }
                // With a null fileName, result stays null, so this constructor throws and the
                // catch returns null.
                val out = FileOutputStream(result)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                out.flush()
                out.close()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            result = null
        }
        return result
    }
}
