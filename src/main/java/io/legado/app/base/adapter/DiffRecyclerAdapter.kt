/*
 * Feeds a RecyclerView from an AsyncListDiffer: setItems submits a list, the differ works out the
 * row changes and updates the adapter, and the item count and binding read the differ's current
 * list.
 */
package io.legado.app.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter whose rows are diffed with [diffItemCallback] when a new list is set.
 */
abstract class DiffRecyclerAdapter<ITEM : Any, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    abstract val diffItemCallback: DiffUtil.ItemCallback<ITEM>

    /**
     * Lazy because diffItemCallback is a subclass property that is not yet set while this base
     * class is being constructed.
     */
    val asyncListDiffer by lazy { AsyncListDiffer(this, diffItemCallback) }

    fun getItem(position: Int): ITEM? = asyncListDiffer.currentList.getOrNull(position)

    /**
     * Submits a copy, so later edits to the caller's list can't change the differ's list; null
     * clears the rows.
     */
    fun setItems(list: List<ITEM>?) = asyncListDiffer.submitList(list?.toList())

    protected abstract fun createBinding(parent: ViewGroup): VB
    protected abstract fun bindItemEvents(holder: ItemViewHolder, binding: VB)
    protected abstract fun bindItem(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>)

    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = createBinding(parent)
        return ItemViewHolder(binding).also { bindItemEvents(it, binding) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    /**
     * The cast holds because every holder comes from onCreateViewHolder with a binding made by
     * createBinding.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        bindItem(holder, holder.binding as VB, asyncListDiffer.currentList[position], payloads)
}
