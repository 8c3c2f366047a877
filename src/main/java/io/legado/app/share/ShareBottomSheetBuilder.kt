/*
 * Configures views inside the layout held by a BaseBottomSheetBuilder through chained calls that
 * each return this, then build turns that builder into a BaseBottomSheetDialog.
 */
package io.legado.app.share

import android.view.View
import android.widget.TextView

import j1.n_2

class ShareBottomSheetBuilder(val builder: BaseBottomSheetBuilder) {

    /**
     * 设置view点击
     */
    fun addViewOnclick(viewId: Int, listener: View.OnClickListener): ShareBottomSheetBuilder {
        builder.view.findViewById<View>(viewId)?.setOnClickListener(listener);
        return this;
    }

    /**
     * A theme of 0 means no theme was set, so the constructor without a theme argument is used.
     */
    fun build() = if (builder.theme != 0) BaseBottomSheetDialog(
        builder,
        builder.theme
    ) else BaseBottomSheetDialog(builder)

    fun setFont(viewId: Int): ShareBottomSheetBuilder {
        (builder.view.findViewById<TextView>(viewId))?.typeface = n_2.b(builder.context,cn.belvolix.base.R.font.noto_sans_sk_regular)
        return this
    }

    fun setTitleText(viewId:Int, title: String): ShareBottomSheetBuilder {
        // The !! throws if viewId is not in the layout, while addViewOnclick and setFont silently
        // skip a missing view.
        builder.view.findViewById<TextView>(viewId)!!.apply{
            if (title.isEmpty())visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = title
            }
        }
        return this
    }
}
