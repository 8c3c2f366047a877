package io.legado.app.ui.book.read

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.belvolix.base.R as BaseR
import io.legado.app.share.BaseBottomSheetBuilder
import io.legado.app.ui.widget.OptimizedGifImageView

/**
 * Binds the views of a bottom sheet's inflated layout by id: texts, fonts, clicks, visibility,
 * its list and its loading animation.
 */
class SheetViewBinder(val builder: BaseBottomSheetBuilder) {

    val context: Context get() = builder.context

    /** The spacing the sheet's list was given last, so it is not added twice. */
    var itemDecoration: RecyclerView.ItemDecoration? = null

    fun initGifView(id: Int) {
        builder.view.findViewById<OptimizedGifImageView>(id)?.setGifResource(BaseR.drawable.loading)
    }

    fun setAdapter(id: Int, adapter: RecyclerView.Adapter<*>) {
        builder.view.findViewById<RecyclerView>(id)?.apply {
            // the sheets' layouts name no layout manager: the list runs down the sheet
            if (layoutManager == null) layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    fun setOnClickListener(id: Int, listener: View.OnClickListener) {
        builder.view.findViewById<View>(id)?.setOnClickListener(listener)
    }

    fun setClickListener(id: Int, listener: View.OnClickListener) = setOnClickListener(id, listener)

    fun setFont(id: Int) {
        builder.view.findViewById<TextView>(id)?.typeface =
            ResourcesCompat.getFont(builder.context, BaseR.font.noto_sans_sk)
    }

    fun setVisible(id: Int, visible: Boolean) {
        builder.view.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showView(id: Int) = setVisible(id, true)

    fun hideView(id: Int) = setVisible(id, false)

    fun setTitleText(id: Int, title: String) {
        builder.view.findViewById<TextView>(id)?.apply {
            visibility = View.VISIBLE
            text = title
        }
    }
}
