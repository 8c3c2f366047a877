/*
 * Sends image, webpage and mini program messages to WeChat. Each method wraps a media object in a
 * WXMediaMessage, puts it in a SendMessageToWX.Req, and hands it to AppGlobals.wxApi; a null wxApi
 * means sendReq is skipped. For a non-empty image path, the file is shared as a FileProvider
 * content URI with read access granted to WeChat, but only if both version checks pass; otherwise
 * the raw path is passed.
 */
package io.legado.app.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build

import androidx.core.content.FileProvider

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.File

import wechat.AppGlobals

/**
 * 应用内微信分享
 */
object WxShare {

    private fun checkVersionValid(): Boolean {
        // The !! throws if wxApi is null; in the picture share that exception lands in its catch,
        // so nothing is sent.
        val timeLineSupported: Int = AppGlobals.wxApi?.wxAppSupportAPI!!
        return timeLineSupported >= 654314752
    }


    @JvmStatic
    fun wechatPictureShareToSceneSession(
        context: Context,
        bitmap: Bitmap,
        scene:Int,
        trans:String,
        path: String
    ) {
        try {
            // A non-empty path shares the file by path, and the bitmap then serves only as the
            // thumbnail source. An empty path embeds the bitmap itself.
            val mediaObject  = if (path.isNotEmpty()) {
                WXImageObject().also {
                    if (checkVersionValid()&&checkAndroidNotBelowN()) it.setImagePath(getFileUri(context, File(path))) else it.setImagePath(path)
                }
            }else WXImageObject(bitmap)
            val msg = WXMediaMessage()
            msg.mediaObject = mediaObject
            // 设置缩略图
            msg.thumbData = ShareUtil.bitmap2Bytes(bitmap, 32 * 1024)
            val req = SendMessageToWX.Req()
            req.transaction = trans
            req.message = msg
            req.scene = scene
            // 调用api接口，发送数据到微信
            AppGlobals.wxApi?.sendReq(req)
            // The caller's bitmap is recycled after sending, so the caller must not use it
            // afterwards. If an earlier step throws, it is left unrecycled.
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * web网页参数
     */
    @JvmStatic
    fun wechatShareToSceneSession(
        webpageUrl: String, title: String,
        description: String, thumbData: ByteArray, scene: Int,
        trans: String
    ) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        msg.thumbData = thumbData
        val req = SendMessageToWX.Req()
        req.transaction = trans
        req.message = msg
        req.scene = scene
        //调用分享API，分享
        AppGlobals.wxApi?.sendReq(req);
    }

    /**
     * 分享小程序
     */
    @JvmStatic
    fun wechatShareToSceneSession(
        webpageUrl: String,
        title: String,
        description: String,
        thumbData: ByteArray,
        scene: Int,
        trans: String,
        mini: Boolean, miniOriginId: String,
        miniPath: String, miniShareTicket: Boolean, miniType: Int
    ) {
        // The mini branch ignores trans and scene: the transaction is "miniProgram" plus the
        // current milliseconds, and scene is fixed at 0.
        if (mini) {
            val miniProgram = WXMiniProgramObject()
            miniProgram.webpageUrl = webpageUrl
            miniProgram.miniprogramType = miniType
            miniProgram.userName = miniOriginId // 小程序原始id
            miniProgram.path = miniPath // 小程序页面路径
            miniProgram.withShareTicket = miniShareTicket
            val msg = WXMediaMessage(miniProgram)
            msg.title = title
            msg.description = description
            msg.thumbData = thumbData
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("miniProgram")
            req.message = msg
            req.scene = 0
            AppGlobals.wxApi?.sendReq(req)
        }else {
            // This branch builds the same webpage request as the six-argument overload.
            val webpage = WXWebpageObject()
            webpage.webpageUrl = webpageUrl
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = description
            msg.thumbData = thumbData
            val req = SendMessageToWX.Req()
            req.transaction = trans
            req.message = msg
            req.scene = scene
            //调用分享API，分享
            AppGlobals.wxApi?.sendReq(req)
        }

    }


    private fun buildTransaction(type: String?): String {
        // A null type yields only the millisecond count, for example "123" instead of
        // "miniProgram123".
        return (if (type == null) "" else type) + System.currentTimeMillis()
    }



    private fun checkAndroidNotBelowN(): Boolean {
        val result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        return result
    }

    private fun getFileUri(context: Context, file: File?): String? {
        // A null is returned for a missing file or any FileProvider or grant failure, and
        // setImagePath then receives null.
        if (file == null || !file.exists()) return null
        val authority = "io.legado.app.fileprovider"
        return try {
            val packageName: String =  "com.tencent.mm"
            val saveUri = FileProvider.getUriForFile(context, authority, file)
            // The read grant lets the WeChat package open the content URI; without it the URI
            // alone is not readable outside this app.
            context.grantUriPermission(packageName, saveUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            saveUri.toString()
        } catch (e: java.lang.Exception) {
            null
        }
    }
}
