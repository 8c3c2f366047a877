package io.legado.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

/**
 * The bookmark screens' title bar: back on the left, then the icons (search, more, menu, share)
 * and the "ok" text on the right. BookMarkDetailActivity names the same icons moreIcon,
 * settingIcon, shareIcon and rightText.
 */
class TitleBar(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    @get:JvmName("back")
    val back: ImageView = icon(android.R.drawable.ic_menu_revert)
    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(android.view.View(context), LayoutParams(0, 0, 1f))
    }
    val ivSearch: ImageView = icon(android.R.drawable.ic_menu_search)
    val ivMore: ImageView = icon(android.R.drawable.ic_menu_more)
    val ivMenu: ImageView = icon(android.R.drawable.ic_menu_manage)
    @get:JvmName("share")
    val share: ImageView = icon(android.R.drawable.ic_menu_share)
    val okContainer = LinearLayout(context).also { it.gravity = Gravity.CENTER; it.visibility = GONE; addView(it) }
    val okText: TextView = AppCompatTextView(context).also { it.text = "发表"; okContainer.addView(it) }
    val ok get() = okContainer
    val shareIcon get() = share
    val moreIcon get() = ivMore
    val settingIcon get() = ivMenu
    val rightText get() = okText

    fun getBack() = back
    fun getShare() = share

    private fun icon(res: Int): ImageView =
        AppCompatImageView(context).also { it.setImageResource(res); addView(it) }
}
