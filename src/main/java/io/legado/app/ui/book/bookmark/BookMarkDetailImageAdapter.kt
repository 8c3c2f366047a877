/*
 * Lays out a note's image URLs as a vertical list or a grid. Each image view's shape depends on
 * how many images there are, and taps go back to the activity. The activity first calls
 * setImageUrls and then setupLayoutManager with the same count. convert reads items.size so that
 * one image keeps its natural height and several images become squares. Each click reports its
 * position together with the whole item list, so the receiver can preview all the images.
 */
package io.legado.app.ui.book.bookmark

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemBookmarkDetailImageBinding

class BookMarkDetailImageAdapter(context: BookMarkDetailActivity) :
    RecyclerAdapter<String, ItemBookmarkDetailImageBinding>(context) {

    private var imageClickListener: BookMarkDetailCallback? = null

    override fun getViewBinding(parent: ViewGroup): ItemBookmarkDetailImageBinding =
        ItemBookmarkDetailImageBinding.inflate(inflater, parent, false)

    /**
     * An empty list clears the items and refreshes the view, inside a synchronized and runCatching
     * block. A non-empty list replaces the items through setItems and then refreshes everything.
     */
    fun setImageUrls(imageUrls: List<String>) {
        if (imageUrls.isEmpty()) {
            synchronized(this) {
                kotlin.runCatching {
                    items.clear()
                    notifyDataSetChanged()
                }
            }
        } else {
            setItems(imageUrls)
            notifyDataSetChanged()
        }
    }

    fun setOnImageClickListener(listener: BookMarkDetailCallback) {
        this.imageClickListener = listener
    }

    /**
     * One image gets a vertical list and two images get two columns. Any other count, including 0,
     * gets three columns.
     */
    fun setupLayoutManager(recyclerView: RecyclerView, imageCount: Int) {
        recyclerView.layoutManager = when (imageCount) {
            1 -> LinearLayoutManager(context, RecyclerView.VERTICAL, false)  // 单张图片垂直布局
            2 -> GridLayoutManager(context, 2)  // 两张图片两列
            else -> GridLayoutManager(context, 3)  // 三张及以上，三列
        }
    }

    private fun onImageClick(holder: ItemViewHolder, view: View) {
        // The position is read when the tap happens. getOrNull ignores a position that no longer
        // has an item, so the listener is called only for an existing image.
        val position = holder.layoutPosition
        items.getOrNull(position)?.let {
            imageClickListener?.onImageClick(position, items)
        }
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemBookmarkDetailImageBinding,
        item: String,
        payloads: MutableList<Any>
    ) {
        binding.imageView.load(item)
        val itemCount = items.size
        // With several images, a 1:1 ratio and height 0 make each cell a square at the column
        // width. A single image clears the ratio and wraps its content, so it keeps its own
        // height.
        binding.imageView.layoutParams =  (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
            if (itemCount != 1) {
                dimensionRatio = "1:1"
                height = 0
            } else {
                dimensionRatio = null // 清除比例限制
                height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度自适应内容
            }
        }

    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemBookmarkDetailImageBinding) {
        // Registered once per holder, so the clicked position is looked up at tap time rather than
        // captured at bind time.
        binding.imageView.setOnClickListener {
            onImageClick(holder, it)
        }
    }

}
