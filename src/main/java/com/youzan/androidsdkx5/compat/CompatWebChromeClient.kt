/*
 * Handles full-screen video for an X5 web view when config.compatVideo is true. onShowCustomView
 * wraps the supplied view in a black FullscreenHolder laid over the activity's content view, and
 * onHideCustomView or pageCanGoBack removes it. customView marks whether full screen is showing,
 * and each change is reported to config.videoCallback with true or false.
 */
package com.youzan.androidsdkx5.compat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient

open class CompatWebChromeClient(var config: WebChromeClientConfig? = null) : WebChromeClient() {

    /**
     * Shared match-parent params, used both for the video inside the holder and for the holder
     * inside the content view.
     */
    private val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT)
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    private var customView: View? = null
    private var fullscreenHolder: FrameLayout? = null

    private fun removeCustomView() {
        customView ?: return
        val contentView = getContentView(customView!!)
        (contentView as? ViewGroup)?.removeView(fullscreenHolder)
        customView = null
        customViewCallback?.onCustomViewHidden()
        config?.videoCallback?.onVideoCallback(false)
    }

    private fun showCustomView(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        // Only one custom view is shown at a time: a second request is refused by hiding it at
        // once, and the current one stays shown.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        val contentView = getContentView(view)
        // With no activity content view the holder is not attached, yet the view is still recorded
        // and the callback is notified with true.
        if (contentView != null) {
            fullscreenHolder = FullscreenHolder(view.context)
            fullscreenHolder!!.addView(view, layoutParams)
            (contentView as ViewGroup).addView(fullscreenHolder, layoutParams)
        }
        customView = view
        customViewCallback = callback
        config?.videoCallback?.onVideoCallback(true)
    }

    fun getContentView(view: View): View? {
        // Resolves only when the view's context is a ContextWrapper whose baseContext is an
        // Activity; any other chain returns null.
        return ((view.context as? ContextWrapper)?.baseContext as? Activity)?.window?.decorView?.findViewById(android.R.id.content)
    }

    fun isShowing(): Boolean = customView != null

    fun pageCanGoBack(): Boolean {
        // While full screen is showing, the back action leaves full screen instead and returns
        // false, so the page does not navigate back.
        if (isShowing()) {
            removeCustomView()
            return false
        }
        return true
    }

    override fun onShowCustomView(view: View?,
        callback: IX5WebChromeClient.CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        try {
            if (config?.compatVideo == true) {
                // A null view or callback throws at !! and is caught below, so nothing is shown.
                showCustomView(view!!, callback!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        try {
            if (config?.compatVideo == true) {
                removeCustomView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        /**
         * Consumes every touch so that taps don't reach the page beneath the video.
         */
        override fun onTouchEvent(evt: MotionEvent?): Boolean {
            return true
        }
    }

}
