/*
 * Shows a bottom-sheet share menu and sends links or pictures to WeChat chats or the timeline
 * through the WeChat open SDK. One shared instance keeps the current share data. Each show call
 * overwrites that data and the Activity reference, and wires the sheet's buttons to shareIdClick
 * or sharePictureIdClick. A link share first resolves thumbnail bytes in setSharePrepare, which
 * may load them asynchronously, then sends the message from that callback and dismisses the sheet.
 * A picture share decodes a local file, caches it as a temp JPEG and sends the bitmap on the UI
 * thread.
 */
package io.legado.app.share

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.legado.app.R
import io.legado.app.utils.toastOnUi
import java.lang.ref.WeakReference
import wechat.AppGlobals

/**
 * The private constructor leaves SingletonHolder's instance as the only one, so every caller
 * shares and overwrites the same fields, and a newer show call replaces the data an older sheet
 * would send.
 */
class WxShareDialog private constructor() {
    private var dialog: BaseBottomSheetDialog? = null
    /**
     * Compressed thumbnail for link shares; null until setSharePrepare has filled it.
     */
    private var shareImgBytes: ByteArray? = null
    private var shareUrl: String = ""
    private var shareDesc: String = ""
    private var shareTitle: String = ""
    /**
     * Holds the image whose bytes sit in shareImgBytes; in picture mode it is instead the file
     * path decoded by sharePictureIdClick.
     */
    private var shareImg: String = ""
    /**
     * The image asked for by the latest link-share call, compared with shareImg to decide whether
     * to reload.
     */
    private var newShareImg: String = ""
    private var shareMsg: String = ""

    /**
     * The mini fields reach WxShare only for chat-session shares; timeline shares ignore them.
     */
    private var mini: Boolean = false
    private var miniOriginId: String = ""
    private var miniPath: String = ""
    private var miniShareTicket: Boolean = false
    private var miniType: Int = 0

    /**
     * Holds the Activity without keeping it alive; when it has been collected, link-share clicks
     * return silently.
     */
    private var activityWeakReference: WeakReference<Activity>? = null
    /**
     * Told the scene just before a share is sent.
     */
    private var mListener: OnShareClickListener? = null

    interface OnShareClickListener {
        fun onShareClick(scene: Int)
    }

    /**
     * interface of Listener: onShareImgBytesReady
     */
    internal interface OnShareImgBytesReadyListener {
        fun onShareImgBytesReady()
    }

    /**
     * append os_name to share url
     */
    fun appendOsNameToUrl(url: String): String {
        // Example: "page" becomes "page?os_name=android" and "page?id=1" becomes
        // "page?id=1&os_name=android".
        var osNameUrl = url
        if (osNameUrl.contains("?")) {
            osNameUrl += "&os_name=android"
        } else {
            osNameUrl += "?os_name=android"
        }
        return osNameUrl
    }

    private fun shareIdClick(shareScene: Int, trans: String?) {
        var wxApi = AppGlobals.wxApi
        // Reading the reference before the API check lets the API be created with this Activity
        // when needed.
        val activity = activityWeakReference?.get() ?: return
        if (wxApi == null) {
            activity.toastOnUi("请稍后，正在加载微信配置...")
            // Creates and registers the API once and stores it globally so later clicks reuse it;
            // the toast tells the user setup is in progress.
            AppGlobals.wxApi = WXAPIFactory.createWXAPI(activity, AppGlobals.wxAppId, true)
            AppGlobals.wxApi?.registerApp(AppGlobals.wxAppId)
            wxApi = AppGlobals.wxApi
        }
        if (wxApi == null) return
        if (!wxApi.isWXAppInstalled) {
            activity.toastOnUi("您需要安装微信客户端才能分享")
            return
        }

        // The share is sent only from the ready callback, because the thumbnail bytes may still be
        // loading.
        this@WxShareDialog.setSharePrepare(
            activity,
            object : OnShareImgBytesReadyListener {
                override fun onShareImgBytesReady() {
                    var transaction: String
                    // A null or empty id becomes the current time in milliseconds, e.g.
                    // "1700000000000".
                    transaction = if (trans == null || trans.isEmpty()) {
                        System.currentTimeMillis().toString()
                    } else {
                        trans
                    }
                    // The listener fires even if no bytes are ready and nothing is sent.
                    mListener?.onShareClick(shareScene)
                    if (shareScene == SendMessageToWX.Req.WXSceneSession) {
                        if (shareImgBytes != null) {
                            WxShare.wechatShareToSceneSession(
                                appendOsNameToUrl(shareUrl),
                                shareTitle,
                                shareDesc,
                                shareImgBytes!!,
                                shareScene,
                                transaction,
                                mini,
                                miniOriginId,
                                miniPath,
                                miniShareTicket,
                                miniType
                            )
                        }
                    } else if (shareScene == SendMessageToWX.Req.WXSceneTimeline) {
                        if (shareImgBytes != null) {
                            // The same send call as the session branch but without the
                            // mini-program arguments.
                            WxShare.wechatShareToSceneSession(
                                appendOsNameToUrl(shareUrl),
                                shareTitle,
                                shareDesc,
                                shareImgBytes!!,
                                shareScene,
                                transaction
                            )
                        }
                    }
                    // Runs after either branch, so the sheet closes even for a scene other than
                    // session or timeline.
                    dialog?.dismiss()
                }
            })
    }

    private fun sharePictureIdClick(shareScene: Int) {
        val transaction = System.currentTimeMillis().toString()

        // Unlike shareIdClick, this never creates the API; it only shows a toast and returns.
        val wxApi = AppGlobals.wxApi
        val activity = activityWeakReference?.get()
        if (wxApi == null) {
            activity?.toastOnUi("请稍后，正在加载微信配置...")
            return
        }
        if (!wxApi.isWXAppInstalled) {
            activity?.toastOnUi("您需要安装微信客户端才能分享")
            return
        }
        // Returns without feedback when the file can't be decoded, such as a missing path or a
        // non-image file.
        val bitmap = BitmapFactory.decodeFile(shareImg) ?: return
        // The time-based id also names the cached file, e.g. "1700000000000.jpg".
        val fileName = transaction + ".jpg"
        val tempFile = ShareUtil.cacheTempFile(activity, fileName, bitmap!!)
        var path = ""
        // When caching fails, path stays empty and the bitmap is still passed to the share.
        if (tempFile != null && tempFile.exists()) {
            path = tempFile.absolutePath
        }
        activity?.let {
            // The listener, the send and the dismissal are posted to the UI thread; with no live
            // Activity nothing is sent.
            it.runOnUiThread {
                mListener?.onShareClick(shareScene)
                WxShare.wechatPictureShareToSceneSession(
                    it,
                    bitmap!!,
                    shareScene,
                    transaction,
                    path
                )
                dialog?.dismiss()
            }
        }
    }

    interface OnImgShareClickListener {
        fun onImgShareClick()
    }

    /**
     * Plain link share with a caller-chosen layout: mini-program sharing is off, its ids are empty
     * and its type is 0.
     */
    fun showWxShareDialog(
        ac: Activity,
        title: String,
        desc: String,
        url: String,
        img: String,
        msg: String,
        listener: OnShareClickListener,
        layoutId: Int,
        imgShareClickListener: OnImgShareClickListener? = null
    ): BaseBottomSheetDialog? =
        showWxShareDialog(
            ac,
            title,
            desc,
            url,
            img,
            msg,
            listener,
            layoutId,
            false,
            "",
            "",
            false,
            0,
            imgShareClickListener
        )

    private fun showWxShareDialog(
        ac: Activity,
        title: String,
        desc: String,
        url: String,
        img: String,
        msg: String,
        listener: OnShareClickListener,
        layoutId: Int,
        mini: Boolean,
        miniOriginId: String,
        miniPath: String,
        miniShareTicket: Boolean,
        miniType: Int,
        imgShareClickListener: OnImgShareClickListener? = null
    ): BaseBottomSheetDialog? {
        activityWeakReference = WeakReference(ac)
        setShareData(
            ac,
            title,
            desc,
            url,
            img,
            msg,
            mini,
            miniOriginId,
            miniPath,
            miniShareTicket,
            miniType
        )
        // builder, add button onclick listener, and Font type face
        mListener = listener
        // The parameter ac still holds the Activity, so get() cannot be null here and the cast
        // succeeds.
        val activity = activityWeakReference?.get() as Activity
        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(layoutId)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.BottomSheetStyle)

        // Each button calls into this same instance, so a click uses whatever data the latest show
        // call stored.
        dialog =
            ShareBottomSheetBuilder(builder)
                .addViewOnclick(R.id.wx_share, View.OnClickListener {
                    shareIdClick(SendMessageToWX.Req.WXSceneSession, null)
                })
                .addViewOnclick(R.id.timeline_share, View.OnClickListener {
                    shareIdClick(SendMessageToWX.Req.WXSceneTimeline, null)
                })
                .addViewOnclick(R.id.poster_share, View.OnClickListener {
                    // With no poster listener the button only closes the sheet.
                    imgShareClickListener?.onImgShareClick()
                    dialog?.dismiss()
                })
                .addViewOnclick(R.id.copy_share, View.OnClickListener {
                    // Passes the stored message text to LocalShare.shareText instead of the WeChat
                    // SDK.
                    LocalShare.shareText(activity, shareMsg)
                    dialog?.dismiss()
                })
                .addViewOnclick(R.id.fm_cancel, View.OnClickListener {
                    dialog?.dismiss()
                })
                .setFont(R.id.title)
                .setFont(R.id.wxText)
                .setFont(R.id.timelineText)
                .setFont(R.id.posterText)
                .setFont(R.id.copyText)
                .setFont(R.id.cancelText)
                .build()
        dialog?.show()
        return dialog
    }

    /**
     * Same as the layout overload but with the default share sheet layout.
     */
    fun showWxShareDialog(
        ac: Activity,
        title: String,
        desc: String,
        url: String,
        img: String,
        msg: String,
        listener: OnShareClickListener,
        imgShareClickListener: OnImgShareClickListener? = null
    ): BaseBottomSheetDialog? = showWxShareDialog(
        ac,
        title,
        desc,
        url,
        img,
        msg,
        listener,
        R.layout.view_bottom_sheet_share,
        imgShareClickListener
    )

    /**
     * Mini-program variant using the default layout; here the poster listener is required.
     */
    fun showWxShareDialog(
        ac: Activity,
        title: String,
        desc: String,
        url: String,
        img: String,
        msg: String,
        mini: Boolean,
        miniOriginId: String,
        miniPath: String,
        miniShareTicket: Boolean,
        miniType: Int,
        listener: OnShareClickListener,
        imgShareClickListener: OnImgShareClickListener
    ): BaseBottomSheetDialog? = showWxShareDialog(
        ac,
        title,
        desc,
        url,
        img,
        msg,
        listener,
        R.layout.view_bottom_sheet_share,
        mini,
        miniOriginId,
        miniPath,
        miniShareTicket,
        miniType,
        imgShareClickListener
    )


    /**
     * 设置分享内容数据
     */
    private fun setShareData(
        ac: Activity,
        title: String,
        desc: String,
        url: String,
        img: String,
        msg: String,
        mini: Boolean,
        miniOriginId: String,
        miniPath: String,
        miniShareTicket: Boolean,
        miniType: Int
    ) {
        // Only newShareImg is set here; setSharePrepare later compares it with shareImg to decide
        // whether to reload bytes.
        shareTitle = title
        shareDesc = desc
        shareUrl = url
        newShareImg = img
        shareMsg = msg

        this.mini = mini
        this.miniOriginId = miniOriginId
        this.miniPath = miniPath
        this.miniShareTicket = miniShareTicket
        this.miniType = miniType

        activityWeakReference = WeakReference(ac)
    }

    private fun setSharePrepare(context: Context, listener: OnShareImgBytesReadyListener) {
        // no share image given, fall back to the default cover
        if (TextUtils.isEmpty(newShareImg)) {
            // Clearing the cache key makes the next non-empty image load again instead of reusing
            // the default cover's bytes.
            shareImg = ""
            shareImgBytes = ShareUtil.bitmap2Bytes(
                BitmapFactory.decodeResource(
                    context.getResources(),
                    cn.belvolix.base.R.drawable.ic_book_default
                ), 32768
            )
        } else if (newShareImg != shareImg) { // the image url is new
            // shareImg is the cache key for shareImgBytes. It is updated once the bytes are stored, so
            // the bytes are fetched again only when a different image URL is requested.
            val img = newShareImg
            val activity = activityWeakReference?.get()
            activity?.let {
                // The callback runs later; if the bitmap is recycled, the listener is never called
                // and nothing is shared.
                ShareUtil.loadBitMapFromUrl(activity, img) { bitmap ->
                    if (!bitmap.isRecycled()) {
                        shareImgBytes = ShareUtil.bitmap2Bytes(bitmap, 32768)
                        shareImg = img
                        listener.onShareImgBytesReady()
                    }
                }

            }
            // Returning here stops the synchronous ready call below, so the listener runs once,
            // from the load callback.
            return
        }

        // if share image not change, no need to load bitmap from url
        listener.onShareImgBytesReady()
    }

    /**
     * show wxShare Picture dialog
     */
    fun showWxSharePictureDialog(ac: Activity, img: String, listener: OnShareClickListener?): BaseBottomSheetDialog? {
        activityWeakReference = WeakReference(ac)
        // Writes the same field setSharePrepare uses as its cache key, so a later link share with
        // a different image URL reloads bytes.
        shareImg = img
        mListener = listener
        val activity = activityWeakReference?.get() as Activity
        // builder, add button onclick listener
        val builder = BaseBottomSheetBuilder()
            .setContext(activity)
            .setLayoutResource(R.layout.view_bottom_sheet_share)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setTheme(R.style.BottomSheetStyle)

        dialog =
            ShareBottomSheetBuilder(builder)
                .addViewOnclick(R.id.wx_share, View.OnClickListener {
                    sharePictureIdClick(SendMessageToWX.Req.WXSceneSession)
                })
                .addViewOnclick(R.id.timeline_share, View.OnClickListener {
                    sharePictureIdClick(SendMessageToWX.Req.WXSceneTimeline)
                })
                .addViewOnclick(R.id.fm_cancel, View.OnClickListener {
                    dialog?.dismiss()
                })
                .build()
        dialog?.show()
        return dialog
    }

    /**
     * The holder's single instance is created when the holder is first used and then shared by
     * every caller.
     */
    object SingletonHolder {
        val holder = WxShareDialog()
    }

    companion object {
        val instance: WxShareDialog = SingletonHolder.holder

        /** The instance, in the call form the H5 page's handlers use. */
        @JvmName("instanceOf")
        fun getInstance(): WxShareDialog = instance

        // The sheets' buttons, in the form WxShareClickListener calls them.
        @JvmStatic
        fun onWxShareClick(dialog: WxShareDialog, v: View) =
            dialog.shareIdClick(SendMessageToWX.Req.WXSceneSession, null)

        @JvmStatic
        fun onTimelineClick(dialog: WxShareDialog, v: View) =
            dialog.shareIdClick(SendMessageToWX.Req.WXSceneTimeline, null)

        /**
         * Dismisses whichever sheet this instance last built, link or picture.
         */
        @JvmStatic
        fun onCancelClick(dialog: WxShareDialog, v: View) {
            dialog.dialog?.dismiss()
        }

        /**
         * Same handler as the picture sheet's chat button.
         */
        @JvmStatic
        fun onWxPictureClick(dialog: WxShareDialog, v: View) =
            dialog.sharePictureIdClick(SendMessageToWX.Req.WXSceneSession)

        @JvmStatic
        fun onTimelinePictureClick(dialog: WxShareDialog, v: View) =
            dialog.sharePictureIdClick(SendMessageToWX.Req.WXSceneTimeline)

        @JvmStatic
        fun onPictureCancelClick(dialog: WxShareDialog, v: View) {
            dialog.dialog?.dismiss()
        }

    }
}
