/*
 * Shows a row of text actions in a popup that sizes to its content. The caller fills the inner
 * adapter through adapter.value.setItems, and a tap hands that item to callback, which is read at
 * tap time.
 */
package io.legado.app.ui.book.read

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.lib.dialogs.PopupItem

/** The row of actions shown over a marked passage of the page (copy, delete, write a note, share). */
class TextActionMenu(context: Context) : PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /** Called with the action tapped. */
    var callback: ((PopupItem) -> Unit)? = null

    /**
     * Lazy, so init creates it while building the content view, and callers later reach the same
     * instance.
     */
    val adapter = lazy { Adapter() }

    init {
        contentView = RecyclerView(context).apply {
            setBackgroundColor(Color.parseColor("#FF333333"))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@TextActionMenu.adapter.value
        }
        isOutsideTouchable = true
        isFocusable = true
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = arrayListOf<PopupItem>()

        /**
         * Replaces the whole list and rebinds every row; an empty list leaves an empty bar.
         */
        fun setItems(list: List<PopupItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * A bare TextView per row; onBindViewHolder's cast to TextView relies on it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply { setTextColor(Color.WHITE); setPadding(36, 24, 36, 24) }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = item.text
            // Set on each bind, so a recycled row reports its current item; with callback null,
            // taps do nothing.
            holder.itemView.setOnClickListener { callback?.invoke(item) }
        }
    }
}
