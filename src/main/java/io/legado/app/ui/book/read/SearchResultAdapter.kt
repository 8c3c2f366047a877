/*
 * Lists the search results held by the activity's view model and highlights the row at
 * currentSearchIndex, filling each row's text asynchronously through SearchContentTask. A click
 * runs onItemClick, then compares the view model's index before and after so only rows whose
 * highlight changed are rebound. selectedPosition mirrors the last index applied, and
 * updateSelection resyncs the highlight when the index changes elsewhere.
 */
package io.legado.app.ui.book.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchResultAdapter(
    val activity: ReadBookActivity,
    val onItemClick: (SearchResultItem) -> Unit
) : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    /**
     * -1 means no row is highlighted.
     */
    var selectedPosition = -1

    companion object {
        fun onResultClicked(
            activity: ReadBookActivity,
            adapter: SearchResultAdapter,
            result: SearchResultItem,
            view: View
        ) {
            val oldIndex = activity.viewModel.currentSearchIndex
            adapter.onItemClick(result)
            val newIndex = activity.viewModel.currentSearchIndex
            // Example: old 2 and new 5 rebinds both rows, old -1 and new 3 rebinds only row 3, and
            // equal indexes rebind nothing.
            if (oldIndex != -1 && oldIndex != newIndex) {
                adapter.notifyItemChanged(oldIndex)
            }
            if (newIndex != oldIndex) {
                adapter.notifyItemChanged(newIndex)
            }
            adapter.selectedPosition = newIndex
        }
    }

    fun updateSelection() {
        val currentIndex = activity.viewModel.currentSearchIndex
        val priorSelection = selectedPosition
        // An index outside the list, such as -1 or one left over after results shrink, clears the
        // selection and rebinds the formerly highlighted row.
        if (currentIndex in 0 until itemCount) {
            selectedPosition = currentIndex
            if (priorSelection != -1 && priorSelection != currentIndex) {
                notifyItemChanged(priorSelection)
            }
            if (selectedPosition != priorSelection) {
                notifyItemChanged(selectedPosition)
            }
        } else if (priorSelection != -1) {
            selectedPosition = -1
            notifyItemChanged(priorSelection)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.text_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_result, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A missing result or book leaves the recycled row unchanged.
        val result = activity.viewModel.getSearchResult(position) ?: return
        val book = ReadBook.book ?: return
        if (position == activity.viewModel.currentSearchIndex) {
            holder.itemView.background = i1.a_2.b(
                activity,
                R.drawable.ripple_search_result_item_selected
            )
            // Binding the current row also records it, which keeps selectedPosition in step after
            // rebinds.
            selectedPosition = position
        } else {
            holder.itemView.background =
                i1.a_2.b(activity, R.drawable.ripple_search_result_item)
        }
        // Clearing first keeps a recycled holder from showing another row's text while the new
        // snippet loads.
        holder.textView.text = ""
        val query = activity.viewModel.searchQuery ?: ""
        // The task runs on the IO dispatcher and switches to the main one itself for UI updates.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            SearchContentTask(book, result, activity, query, holder, position).invoke()
        }
        holder.itemView.setOnClickListener { view ->
            val oldIdx = activity.viewModel.currentSearchIndex
            onItemClick(result)
            val newIdx = activity.viewModel.currentSearchIndex
            if (oldIdx != -1 && oldIdx != newIdx) {
                notifyItemChanged(oldIdx)
            }
            if (newIdx != oldIdx) {
                notifyItemChanged(newIdx)
            }
            selectedPosition = newIdx
        }
    }

    override fun getItemCount(): Int = activity.viewModel.searchResults.size

}
