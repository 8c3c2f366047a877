/*
 * Shows SettingItem choices as a list in a popup with the given width and wrap-content height. The
 * adapter is lazy but is created in init, so setItems can be called right after construction.
 * Tapping a row passes the item at that position to itemSelectedCallback.
 */
package io.legado.app.ui.book.popup

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.belvolix.base.R

import io.legado.app.base.VMBaseActivity
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.SettingItem
import io.legado.app.databinding.ItemSettingBinding
import io.legado.app.databinding.SettingMenuBinding
import io.legado.app.ui.widget.DottedItemDecoration

/**
 * A height of -2 is WRAP_CONTENT, so the popup grows with the list.
 */
class SettingPopupWindow(private val activity: VMBaseActivity<*, *>, width: Int) : PopupWindow(width, -2) {

    /**
     * Set by the caller; while it is null, taps are ignored.
     */
    var itemSelectedCallback: ((SettingItem) -> Unit)? = null

    private val adapterLazy = lazy {
        Adapter(activity).apply {
            setHasStableIds(true)
        }
    }

    private val binding = SettingMenuBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root

        isTouchable = true
        isOutsideTouchable = false
        isFocusable = true
        elevation = 10f
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // Rows are separated by a dotted, light-grey item decoration.
        val decoration = DottedItemDecoration(Color.parseColor("#C5C5C5"), 0, 0)
        binding.recyclerView.addItemDecoration(decoration)
        // Reading the value here builds the adapter before any call to setItems.
        binding.recyclerView.adapter = adapterLazy.value
    }

    /** The choices the popup lists. */
    fun setItems(items: List<SettingItem>) = adapterLazy.value.setItems(items)

    private inner class Adapter(context: Activity) :
        RecyclerAdapter<SettingItem, ItemSettingBinding>(context) {

        // The id is just the position, so the row at position 2 always has id 2; ids stay stable
        // only while the list order does not change.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun createBinding(parent: ViewGroup): ItemSettingBinding {
            return ItemSettingBinding.inflate(inflater, parent, false)
        }

        override fun convert(
            holder: ItemViewHolder,
            binding: ItemSettingBinding,
            item: SettingItem,
            payloads: MutableList<Any>
        ) {
            // The font is looked up again every time a row is bound.
            binding.tvText.typeface = ResourcesCompat.getFont(context, R.font.noto_sans_sk)
            binding.tvText.text = item.text
            // Both the background and the icon are cleared when the item has none, so a recycled
            // row does not keep the previous item's drawable.
            if (item.shape != null) {
                binding.tvText.background = context.resources.getDrawable(item.shape!!)
            } else {
                binding.tvText.background = null
            }
            if (item.icon != null) {
                binding.ivIcon.setImageResource(item.icon!!)
            } else {
                binding.ivIcon.setImageDrawable(null)
            }
        }

        override fun initClickListener(holder: ItemViewHolder, binding: ItemSettingBinding) {
            holder.itemView.setOnClickListener {
                // After the list changes, layoutPosition may be out of range; getOrNull then
                // returns null and the callback is skipped.
                items.getOrNull(holder.layoutPosition)?.let {
                    itemSelectedCallback?.invoke(it)
                }
            }
        }
    }
}
