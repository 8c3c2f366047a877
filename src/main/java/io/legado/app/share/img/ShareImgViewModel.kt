/*
 * Loads a book or note object from an Intent and shares a poster image to WeChat. initData reads
 * the Parcelable extra in the background into bookData. sharePictureIdClick first checks that the
 * WeChat API exists and the app is installed. It then records a share event built from bookData,
 * decodes and caches the poster off the main thread, and hands the bitmap and cached path to
 * WxShare.
 */
package io.legado.app.share.img

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Parcelable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import cn.belvolix.tracker.EventTracker
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.legado.app.base.BaseViewModel
import io.legado.app.data.entities.share.Book
import io.legado.app.data.entities.share.Mark
import io.legado.app.share.ShareUtil
import io.legado.app.share.WxShare
import io.legado.app.utils.toastOnUi
import java.util.Objects
import wechat.AppGlobals

//分享
class ShareImgViewModel<T : Parcelable?>(application: Application) :
    BaseViewModel(application) {

    /**
     * Set only by initData through postValue, so it stays null until that background read
     * finishes, and until then recordShareEvent tracks nothing.
     */
    val bookData = MutableLiveData<T?>()

    /**
     * 记录单个分享事件
     */
    fun recordShareEvent(activity: Activity, shareChannel: String) {
        try {
            val value = bookData.value
            if (value == null) {
                return
            }

            Objects.toString(bookData.value)

            // Book gives "recommend" when its recommend text is non-empty, else its contentType;
            // Mark gives "line" for noteType 2 and "note" for any other value. Any other type
            // returns without tracking.
            val pair = when (value) {
                is Book -> {
                    val book = value
                    val bookId = book.bookId
                    if (TextUtils.isEmpty(book.recommend)) {
                        Pair(bookId, book.contentType)
                    } else {
                        Pair(bookId, "recommend")
                    }
                }

                is Mark -> {
                    val mark = value
                    val bookId = mark.bookId
                    if (mark.noteType == 2) {
                        Pair(bookId, "line")
                    } else {
                        Pair(bookId, "note")
                    }
                }

                else -> return
            }

            val bookId = pair.first
            val type = pair.second
            // A null or empty bookId sends no event.
            if (!bookId.isNullOrEmpty()) {
                EventTracker.trackShare(bookId, shareChannel, type)
            }

        } catch (e: Exception) {
            // Tracking errors are printed and swallowed, so they never stop the share.
            e.printStackTrace()
        }
    }


    /**
     * 分享图片
     *
     * @param scene      0 微信好友 1 朋友圈
     */
    fun sharePictureIdClick(
        activity: Activity,
        posterPath: String,
        scene: Int,
    ) {
        // 分享的事务id
        val transaction = System.currentTimeMillis().toString()
        val iwxapi: IWXAPI? = AppGlobals.wxApi
        // A null wxApi means the WeChat setup has not loaded yet; the user is asked to wait and
        // nothing is tracked or shared.
        if (iwxapi == null) {
            activity.toastOnUi("请稍后，正在加载微信配置...")
            return
        }

        if (!iwxapi.isWXAppInstalled()) {
            activity.toastOnUi("您需要安装微信客户端才能分享")
            return
        }
        // Runs before the image work, so the event is logged even if sending fails later. Scene 0
        // maps to "微信", 1 to "朋友圈", and any other value to an empty channel.
        recordShareEvent(
            activity,
            if (scene == 0) "微信" else if (scene == 1) "朋友圈" else ""
        )
        execute {
            val bitmap = BitmapFactory.decodeFile(posterPath)
            // The transaction string plus ".jpg" names the temp file, and the same id goes to
            // WxShare.
            val imageFile =
                ShareUtil.cacheTempFile(activity, transaction + ".jpg", bitmap!!)
            // Falls back to an empty path when the cached file is null or missing.
            val thumbPath =
                if ((imageFile != null && imageFile.exists())) imageFile.absolutePath else ""
            Pair(bitmap, thumbPath)
        }
            .onSuccess { pair ->
                WxShare.wechatPictureShareToSceneSession(activity, pair.first,
                    scene, transaction, pair.second
                )
            }
    }

    fun initData(intent: Intent, name: String) {
        execute {
            // This runs inside execute's background block, hence postValue.
            bookData.postValue(intent.getParcelableExtra<T>(name))
        }
            .onError {
                context.toastOnUi(it.localizedMessage)
            }
    }
}
