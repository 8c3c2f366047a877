/*
 * Supplies one full-screen page per image address to the preview activity's ViewPager2, in list
 * order. Each page is inflated from item_image_preview, bound with ItemImagePreviewBinding and
 * wrapped in ImagePreviewViewHolder. The holder loads the address into photoView through the app's
 * Glide-based ImageLoader, and a tap on the photo finishes the hosting activity.
 */
package io.legado.app.ui.book.bookmark

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.R
import io.legado.app.databinding.ItemImagePreviewBinding
import io.legado.app.help.glide.ImageLoader

class ImagePreviewAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = imageUrls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image_preview, parent, false)
        val binding = ItemImagePreviewBinding.bind(view)
        return ImagePreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ImagePreviewViewHolder.
        val viewHolder = holder as ImagePreviewViewHolder
        val imageUrl = imageUrls[position]

        viewHolder.bindImage(imageUrl)
    }

    class ImagePreviewViewHolder(private val binding: ItemImagePreviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every bind, so the click listener is replaced each time; if the view's context
         * is not an Activity, the safe cast gives null and the tap does nothing.
         */
        fun bindImage(imageUrl: String) {

            // 使用 Glide 加载图片
            ImageLoader.load(itemView.context, imageUrl)
                .into(binding.photoView)

            // 处理点击关闭事件
            binding.photoView.setOnClickListener {
                // 关闭 Activity
                (itemView.context as? Activity)?.finish()
            }

        }
    }
}
