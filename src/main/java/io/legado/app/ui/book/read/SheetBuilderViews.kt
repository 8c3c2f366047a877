/*
 * Wraps a bottom-sheet builder with helpers that look up views by id in its view and set a font, a
 * background, a click listener or a title.
 */
package io.legado.app.ui.book.read

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.belvolix.base.BaseResources
import io.legado.app.share.BaseBottomSheetBuilder
import res.FontLoader

class SheetBuilderViews(
    val builder: BaseBottomSheetBuilder,
) {
    fun applyTypeface(id: Int) {
        // The safe call skips a missing id, here and in setClickListener.
        builder.view.findViewById<TextView>(id)?.typeface = FontLoader.load(builder.context, BaseResources.font.noto_sans_sk)
    }

    fun setIconBackground(id: Int, drawable: Drawable) {
        // Unlike applyTypeface, this method and setTitleText expect the id to exist, and both also
        // make the view visible.
        builder.view.findViewById<AppCompatTextView>(id).apply {
            visibility = View.VISIBLE
            background = drawable
        }
    }

    fun setClickListener(id: Int, listener: View.OnClickListener) {
        builder.view.findViewById<View>(id)?.setOnClickListener(listener)
    }

    fun setTitleText(id: Int, title: String) {
        builder.view.findViewById<AppCompatTextView>(id).apply {
            visibility = View.VISIBLE
            text = title
        }
    }
}
