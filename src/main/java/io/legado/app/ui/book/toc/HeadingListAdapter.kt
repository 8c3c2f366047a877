/*
 * Binds a list of HeadingItem values into ItemHeadingListBinding rows through DiffRecyclerAdapter,
 * which compares old and new lists with diffItemCallback. createBinding inflates each row, and
 * bindItemEvents attaches its click listener once per holder. The click handler looks up the item
 * by the holder's layoutPosition at click time, so a reused holder resolves the item it currently
 * shows.
 */
package io.legado.app.ui.book.toc

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.legado.app.base.adapter.DiffRecyclerAdapter
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.databinding.ItemHeadingListBinding
import io.legado.app.ui.book.read.page.entities.HeadingItem

class HeadingListAdapter protected constructor(context: Context) :
    DiffRecyclerAdapter<HeadingItem, ItemHeadingListBinding>(context) {

    override val diffItemCallback: DiffUtil.ItemCallback<HeadingItem>
        get() = object : DiffUtil.ItemCallback<HeadingItem>() {
            override fun areItemsTheSame(oldItem: HeadingItem, newItem: HeadingItem): Boolean {
                throw NullPointerException()
            }

            override fun areContentsTheSame(oldItem: HeadingItem, newItem: HeadingItem): Boolean {
                // Content equality relies on HeadingItem's equals.
                return oldItem == newItem
            }
        }

    override fun createBinding(parent: ViewGroup): ItemHeadingListBinding {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        return ItemHeadingListBinding.inflate(inflater, parent, false)
    }

    override fun bindItemEvents(holder: ItemViewHolder, binding: ItemHeadingListBinding) {
        holder.itemView.setOnClickListener { view -> onItemClick(this, holder, view) }
    }

    override fun bindItem(
        holder: ItemViewHolder,
        binding: ItemHeadingListBinding,
        item: HeadingItem,
        payloads: MutableList<Any>,
    ) {
    }

    companion object {
        private fun onItemClick(adapter: HeadingListAdapter, holder: ItemViewHolder, view: View) {
            adapter.getItem(holder.layoutPosition)
        }
    }
}
