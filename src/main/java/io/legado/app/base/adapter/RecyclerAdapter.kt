/*
 * Holds rows in an ArrayList that each mutator edits in place. Each edit is followed by the
 * matching RecyclerView notify call, so only the touched rows redraw; setItems is the exception
 * and redraws all.
 */
package io.legado.app.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over [items], one binding per row. Subclasses name the same hooks differently:
 * getViewBinding or createBinding makes a row, convert or bindItem fills it, registerListener
 * (initClickListener, initItemListener, bindItemEvents) sets its listeners once.
 */
abstract class RecyclerAdapter<ITEM, VB : ViewBinding>(val context: Context) :
    RecyclerView.Adapter<ItemViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Renamed for Java so the property getter does not clash with getItems() below, as both would
     * otherwise be named getItems.
     */
    @get:JvmName("itemList")
    val items = ArrayList<ITEM>()

    /**
     * Returns items itself, typed read-only.
     */
    fun getItems(): List<ITEM> = items

    fun getItem(position: Int): ITEM? = items.getOrNull(position)

    fun setItems(list: List<ITEM>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun addItem(item: ITEM) {
        items.add(item)
        // Notifies the new last index, e.g. adding to three rows notifies position 3.
        notifyItemInserted(items.lastIndex)
    }

    /**
     * position may run from 0 to the row count; beyond that, add throws.
     */
    fun addItemAt(position: Int, item: ITEM) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    fun updateItem(position: Int, item: ITEM) {
        items[position] = item
        notifyItemChanged(position)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    protected open fun getViewBinding(parent: ViewGroup): VB = createBinding(parent)
    /**
     * Throws unless a subclass overrides this or getViewBinding.
     */
    protected open fun createBinding(parent: ViewGroup): VB = throw NotImplementedError()
    protected open fun convert(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>) =
        bindItem(holder, binding, item, payloads)
    protected open fun bindItem(holder: ItemViewHolder, binding: VB, item: ITEM, payloads: MutableList<Any>) {}
    /**
     * Overriding this skips both listener hooks unless the override calls them.
     */
    protected open fun registerListener(holder: ItemViewHolder, binding: VB) {
        initClickListener(holder, binding)
        initItemListener(holder, binding)
    }
    protected open fun initClickListener(holder: ItemViewHolder, binding: VB) {}
    protected open fun initItemListener(holder: ItemViewHolder, binding: VB) {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = getViewBinding(parent)
        // Listeners are set once per holder, not per bind, so a holder reused for another row
        // keeps them.
        return ItemViewHolder(binding).also { registerListener(it, binding) }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    /**
     * The cast holds because each holder's binding comes from getViewBinding in
     * onCreateViewHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) =
        convert(holder, holder.binding as VB, items[position], payloads)
}
