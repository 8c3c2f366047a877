/*
 * Shows table-of-contents chapter rows in a DiffRecyclerAdapter and sends taps back to the
 * TocMenuPopupWindow passed in. Only ChapterItem entries are bound or react to clicks, and other
 * ListItem types get no binding or click handling. A tap dismisses the popup and asks it to open
 * the chapter's page, while a long press shows the full title in a toast. The callback field is
 * typed as ChapterCallback, but onItemClick casts it back to TocMenuPopupWindow, so it must hold
 * that popup.
 */
package io.legado.app.ui.book.toc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import cn.belvolix.base.R
import io.legado.app.base.adapter.DiffRecyclerAdapter
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.databinding.ItemUnifiedTocBinding
import io.legado.app.ui.book.popup.TocMenuPopupWindow
import io.legado.app.utils.dpToPx
import io.legado.app.utils.longToastOnUi
import j1.n_2

class UnifiedTocAdapter(context: Context, callback: TocMenuPopupWindow) :
    DiffRecyclerAdapter<ListItem, ItemUnifiedTocBinding>(context) {

    val callback: ChapterCallback = callback

    override val diffItemCallback: DiffUtil.ItemCallback<ListItem>
        get() = object : DiffUtil.ItemCallback<ListItem>() {
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                // Rows count as the same only when both are chapters with equal pageIndex; any
                // pair involving a non-chapter item is treated as different items.
                return oldItem is ChapterItem && newItem is ChapterItem &&
                        oldItem.chapter.pageIndex == newItem.chapter.pageIndex
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }
        }

    override fun createBinding(parent: ViewGroup): ItemUnifiedTocBinding {
        return ItemUnifiedTocBinding.inflate(inflater, parent, false)
    }

    override fun bindItemEvents(
        holder: ItemViewHolder,
        binding: ItemUnifiedTocBinding,
    ) {
        holder.itemView.setOnClickListener { view -> onItemClick(this, holder, view) }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClick(this, holder, view)
        }
    }

    override fun bindItem(
        holder: ItemViewHolder,
        binding: ItemUnifiedTocBinding,
        item: ListItem,
        payloads: MutableList<Any>,
    ) {
        val typeface = n_2.b(context, R.font.noto_sans_sk_regular)
        // This when has no else, so rows for non-chapter items are left untouched.
        when (val item = item) {
            is ChapterItem -> {
                binding.tvTocName.typeface = typeface
                binding.tvTocName.text = item.chapter.displayTitle
                binding.tvTocName.textSize = 15f
                binding.tvIndex.typeface = typeface
                // pageNumber is what the row displays, while navigation uses pageIndex.
                binding.tvIndex.text = item.chapter.pageNumber.toString()
                binding.tvIndex.visibility = View.VISIBLE

                // Indent the item slightly
                binding.root.setPadding(
                    18.dpToPx(),
                    binding.root.paddingTop,
                    binding.root.paddingRight,
                    binding.root.paddingBottom
                )
            }
        }
    }

    companion object {
        private fun onItemClick(
            adapter: UnifiedTocAdapter,
            holder: ItemViewHolder,
            view: View,
        ) {
            // layoutPosition is read at click time, and a missing item ends the click with no
            // action.
            val item = adapter.getItem(holder.layoutPosition) ?: return

            when (item) {
                is ChapterItem -> {
                    val chapter = item.chapter
                    val popup = adapter.callback as TocMenuPopupWindow
                    // The popup is dismissed before onChapterClick is invoked.
                    popup.dismiss()
                    // Passes the target pageIndex, 0, and whether that page differs from
                    // currentPageIndex; with current page 5, tapping page 5 passes false and
                    // tapping page 8 passes true.
                    popup.onChapterClick(
                        Triple(chapter.pageIndex, 0, chapter.pageIndex != popup.currentPageIndex)
                    )
                }
            }
        }

        private fun onItemLongClick(
            adapter: UnifiedTocAdapter,
            holder: ItemViewHolder,
            view: View,
        ): Boolean {
            // Returns true on every path, including a missing item, so the long press is always
            // consumed and no click follows it.
            val item = adapter.getItem(holder.layoutPosition) ?: return true

            when (item) {
                is ChapterItem -> {
                    adapter.context.longToastOnUi(item.chapter.displayTitle)
                }
            }
            return true
        }
    }
}
