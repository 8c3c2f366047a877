/*
 * Backs the note editor's image strip in BookMarkActivity. Each ImageItem there is either a picked
 * image (IMAGE, carrying a uri) or the add tile (ADD_PLACEHOLDER, uri null), and a single view
 * type serves both, with convert switching which child views are visible. Tapping the add tile
 * opens the activity's pickImageLauncher. Deleting an image removes its tile, appends an add tile
 * if none exists, then calls the activity's onImagesChanged. Both actions, and the companion
 * delete path, do nothing while callback is null, and all of them cast the adapter's context to
 * BookMarkActivity.
 */
package io.legado.app.ui.book.bookmark

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.databinding.ItemImageBinding

class ImageAdapter(context: BookMarkActivity) :
    RecyclerAdapter<ImageItem, ItemImageBinding>(context) {

    /**
     * Works only as an on/off gate here: the handlers check that it is non-null, then act on the
     * activity directly instead of calling methods on it.
     */
    var callback: BookMarkActivityTarget? = null

    /** The tiles, under the name the note editor reads them by. */
    val imageItems get() = items

    /** What the note editor does on a tap of an image tile or of its delete button. */
    interface Callback : BookMarkActivityTarget {
        fun onImageItemClick(imageItem: ImageItem)
        fun onImageDelete(imageItem: ImageItem, position: Int)
    }



    /**
     * Returns the picked images in strip order, leaving out the add tile; an IMAGE tile whose uri
     * is null makes the !! throw.
     */
    fun getImageUris(): List<Uri> {
        return getItems().filter { it.type == ItemType.IMAGE }
            .map { it.uri!! }
    }

    override fun getViewBinding(parent: ViewGroup): ItemImageBinding {
        return ItemImageBinding.inflate(inflater, parent, false)
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemImageBinding) {
        binding.apply {
            deleteButton.setOnClickListener {
                getItem(holder.layoutPosition)?.let {
                    if (it.type == ItemType.IMAGE) {
                        callback?.let { target ->
                            val position = holder.layoutPosition
                            // The constructor takes a BookMarkActivity, and this cast relies on
                            // that.
                            val activity = context as BookMarkActivity
                            // 删除图片后按需补回添加占位
                            val adapter = activity.imageAdapter
                            // Removal comes first so that addPlaceholderIfNeeded checks the list
                            // without the deleted tile; any new add tile is appended after the
                            // remaining images.
                            adapter.removeItem(position)
                            adapter.addPlaceholderIfNeeded()
                            activity.onImagesChanged()
                        }
                    }
                }
            }
            imageView.setOnClickListener {
                getItem(holder.layoutPosition)?.let {
                    if (it.type == ItemType.IMAGE && callback != null) {
                        // 点击图片不做处理
                        holder.layoutPosition
                    }
                }
            }
            addImageButton.setOnClickListener {
                // Launches the picker with a null input; the picked result is handled wherever the
                // activity registered pickImageLauncher.
                callback?.let {
                    (context as BookMarkActivity).pickImageLauncher.launch(null)
                }
            }
        }
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemImageBinding,
        item: ImageItem,
        payloads: MutableList<Any>
    ) {
        binding.apply {
            // Each branch sets all three views, because a holder last used for the other item type
            // would otherwise keep its old visibility.
            when (item.type) {
                ItemType.IMAGE -> {
                    imageView.visibility = View.VISIBLE
                    deleteButton.visibility = View.VISIBLE
                    addImageButton.visibility = View.GONE
                    // 使用 Glide 加载图片
                    item.uri?.let {
                        imageView.loadImage(it.toString())
                    }
                }
                ItemType.ADD_PLACEHOLDER -> {
                    imageView.visibility = View.GONE
                    deleteButton.visibility = View.GONE
                    addImageButton.visibility = View.VISIBLE
                }
            }
        }
    }

    fun addPlaceholderIfNeeded() {
        // Adds a tile only when none exists, so repeated calls after deletions never produce a
        // second add tile.
        if (getItems().none { it.type == ItemType.ADD_PLACEHOLDER }) {
            addItem(ImageItem(ItemType.ADD_PLACEHOLDER, null))
        }
    }

    companion object {
        /** A tile's image and delete clicks, as the view listener (ImageAdapterClickListener) calls them: a tap on an image does nothing. */
        @JvmStatic
        fun onImageClick(adapter: ImageAdapter, holder: ItemViewHolder, v: View?) = Unit

        /** Deletes the tapped image, bringing the add tile back when needed, and tells the note editor. */
        @JvmStatic
        fun onDeleteClick(adapter: ImageAdapter, holder: ItemViewHolder, v: View?) {
            // Returns silently when no row sits at the holder's current position.
            val item = adapter.getItem(holder.layoutPosition) ?: return
            if (item.type != ItemType.IMAGE || adapter.callback == null) return
            val activity = adapter.context as BookMarkActivity
            activity.imageAdapter.removeItem(holder.layoutPosition)
            activity.imageAdapter.addPlaceholderIfNeeded()
            activity.onImagesChanged()
        }
    }
}
