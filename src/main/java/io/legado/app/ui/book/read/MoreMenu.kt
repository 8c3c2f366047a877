/*
 * Fills the reader's "more" menu list. Each MoreItem row shows its text in a Noto Sans font, its
 * icon, and a flag that is shown only when the item asks for it. A tap forwards the item to the
 * owning dialog's callback.
 */
package io.legado.app.ui.book.read

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import cn.belvolix.base.R as BaseR
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.MoreItem
import io.legado.app.databinding.MoreItemTextBinding

class MoreMenu(

) {
    class Adapter(
        val listener: MoreMenuDialog,
        context: Activity
    ) : RecyclerAdapter<MoreItem, MoreItemTextBinding>(context) {

        override fun createBinding(parent: ViewGroup): MoreItemTextBinding {
            return MoreItemTextBinding.inflate(inflater, parent, false)
        }

        override fun initItemListener(holder: ItemViewHolder, binding: MoreItemTextBinding) {
            holder.itemView.setOnClickListener {
                // The position is read at tap time; if getItem gives null or the callback is
                // unset, the tap does nothing.
                getItem(holder.layoutPosition)?.let {
                    listener.callback?.invoke(it)
                }
            }
        }

        override fun bindItem(
            holder: ItemViewHolder,
            binding: MoreItemTextBinding,
            item: MoreItem,
            payloads: MutableList<Any>
        ) = binding.run {
            tvText.typeface = ResourcesCompat.getFont(context, BaseR.font.noto_sans_sk)
            tvText.text = item.text
            ivIcon.setImageResource(item.icon)
            tvFlag.visibility = if (item.showFlag) View.VISIBLE else View.GONE
        }

        /**
         * Ids equal positions, so an item's id changes whenever the list is reordered.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

    }
}
