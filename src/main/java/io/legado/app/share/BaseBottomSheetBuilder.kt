package io.legado.app.share

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Settings that BaseBottomSheetDialog reads only in its init, so changes after a dialog is built
 * do not reach it. Every setter returns this for chaining.
 */
open class BaseBottomSheetBuilder {
    /**
     * context and view are lateinit and must be set before a dialog is built, or reading them
     * throws.
     */
    lateinit var context: Context
    /**
     * Only a positive value changes the sheet's peek height; zero leaves the default.
     */
    var peekHeight = 0
    lateinit var view: View
    var theme = 0
    var cancelable = false
    var canceledOnTouchOutside = false

    /**
     * Same rule as peekHeight: only a positive value sets the sheet's layout height.
     */
    var dialogHeight = 0

    /**
     * 是否开启输入法模式
     */
    var softInputMode = false


    /**
     * 是否开启输入法模式
     *
     * @param on true开启输入法模式
     * @return [BaseBottomSheetBuilder]
     */
    fun setSoftInputMode(on: Boolean): BaseBottomSheetBuilder {
        softInputMode = on
        return this
    }

    /**
     * 设置 ContentView
     *
     * @param view 布局 view
     * @return [BaseBottomSheetBuilder]
     */
    fun setContentView(view: View): BaseBottomSheetBuilder {
        this.view = view
        return this
    }

    /**
     * 设置 LayoutResource
     *
     * @param layoutResource 布局 layoutResource
     * @return [BaseBottomSheetBuilder]
     */
    fun setLayoutResource(@LayoutRes layoutResource: Int): BaseBottomSheetBuilder {
        // Needs context set first. Inflating with a null parent drops the root layout params
        // declared in the resource.
        val it = LayoutInflater.from(context).inflate(layoutResource, null)
        this.view = it
        return this
    }

    /**
     * 设置弹窗高度
     *
     * @param height 高度
     * @return [BaseBottomSheetBuilder]
     */
    fun setDialogHeight(height: Int): BaseBottomSheetBuilder {
        dialogHeight = height
        return this
    }

    /**
     * bottomSheet 底色
     */
    var drawable: Drawable? = null


    /**
     * 设置 bottomSheet 底色
     *
     * @param drawable 底色
     * @return [BaseBottomSheetBuilder]
     */
    fun setDrawable(drawable: Drawable): BaseBottomSheetBuilder {
        this.drawable = drawable
        return this
    }

    /**
     * 设置 theme
     *
     * @param theme 样式
     * @return [BaseBottomSheetBuilder]
     */
    fun setTheme(theme: Int): BaseBottomSheetBuilder {
        this.theme = theme
        return this
    }

    /**
     * 设置 context
     *
     * @param context 上下文
     * @return [BaseBottomSheetBuilder]
     */
    fun setContext(context: Context): BaseBottomSheetBuilder {
        this.context = context
        return this
    }


    /**
     * 设置 Cancelable
     *
     * @param cancelable 是否允许关闭
     * @return [BaseBottomSheetBuilder]
     */
    fun setCancelable(cancelable: Boolean): BaseBottomSheetBuilder {
        this.cancelable = cancelable
        return this
    }

    /**
     * 设置 CanceledOnTouchOutside
     *
     * @param canceledOnTouchOutside 点击外部是否允许关闭
     * @return [BaseBottomSheetBuilder]
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): BaseBottomSheetBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    /**
     * 设置 PeekHeight
     *
     * @param peekHeight 默认显示高度
     * @return [BaseBottomSheetBuilder]
     */
    fun setPeekHeight(peekHeight: Int): BaseBottomSheetBuilder {
        this.peekHeight = peekHeight
        return this
    }

}
