/*
 * Binds Bookmark records to list rows, showing the author's avatar and name, one image, the note
 * text, a like icon, the date, an owner badge and the comment and like counts. Row clicks go to a
 * single nullable BookmarkItemCallBack, which can be installed through setCallback or through the
 * listener property. Until one is set, every click is dropped. The companion functions forward the
 * same comment, like and tap events for a listener outside the adapter. Each of them finds the row
 * from the holder's current layout position.
 */
package io.legado.app.ui.book.bookmark

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import cn.belvolix.base.R as BaseResources
import io.legado.app.R
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.Bookmark
import io.legado.app.databinding.ItemBookmarkBinding
import io.legado.app.model.ReadBook
import io.legado.app.utils.parseDate

class BookMarkItemAdapter(context: Context) :
    RecyclerAdapter<Bookmark, ItemBookmarkBinding>(context) {

    /**
     * Shared by the inline listeners, setCallback, listener and the companion functions; while it
     * is null, clicks are still received but forwarded nowhere.
     */
    private var callback :BookmarkItemCallBack?=null


    override fun getViewBinding(parent: ViewGroup): ItemBookmarkBinding {
        return ItemBookmarkBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemBookmarkBinding,
        item: Bookmark,
        payloads: MutableList<Any>
    ) {
        // Every branch below sets visibility explicitly, because a recycled holder would otherwise
        // keep the image, text or badge state of the row it showed before.
        binding.apply {
            // 加载头像
            img.loadAvatar(item.avatar)
            // 设置用户名
            name.text = item.userName

            if (!item.noteContentImageUrlList.isNullOrEmpty()) {
                glideImageView.visibility = View.VISIBLE
                // 如果有图片，解析图片地址列表，只显示第一张图片
                val imageUrlList =
                    item.noteContentImageUrlList?.split(",")
                // Only the first comma-separated address is shown: "a.jpg, b.jpg" gives "a.jpg". A
                // list that starts with a blank entry, such as " ,b.jpg", trims to empty and hides
                // the image rather than falling back to noteContentImageUrl.
                val imageUrl = imageUrlList?.firstOrNull()?.trim()

                if (!imageUrl.isNullOrEmpty()) {
                    // 如果有图片地址，显示图片
                    glideImageView.loadImage(imageUrl)
                } else {
                    // 如果没有图片地址，隐藏图片控件
                    glideImageView.visibility = View.GONE
                }
            } else if (!item.noteContentImageUrl.isNullOrEmpty()) {
                // 如果noteContentImageUrlList为空，使用单张图片的noteContentImageUrl
                glideImageView.visibility = View.VISIBLE
                glideImageView.loadImage(item.noteContentImageUrl)
            } else {
                // 如果都为空，隐藏图片控件
                glideImageView.visibility = View.GONE
            }

            if (!item.noteContentText.isNullOrEmpty()) {
                item.noteContentText?.let {
                    markText.typeface =
                        ResourcesCompat.getFont(context, BaseResources.font.noto_sans_sk_regular)
                    markText.text = it
                    markText.visibility = View.VISIBLE
                }
            } else {
                markText.visibility = View.GONE
            }

            // Any likeStatus other than 0, negative values included, shows the liked icon.
            if (item.likeStatus == 0) {
                icLike.setImageResource(R.drawable.ic_like_default)  // 默认未点赞图标
            } else {
                icLike.setImageResource(R.drawable.ic_like)  // 已点赞图标
            }
            // 设置日期
            date.text =
                parseDate(item.noteTime, "M 月 d 日", "yyyy 年 M 月 d 日")

            // The badge appears only on notes whose userId equals the one currently held in
            // ReadBook.userId.
            if (item.userId == ReadBook.userId) {
                owner.visibility = View.VISIBLE
            } else {
                owner.visibility = View.GONE
            }

            // 更新评论数和点赞数
            commentCount.text = item.commentCount.toString()
            likeCount.text = item.likeCount.toString()
        }
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemBookmarkBinding) {
        binding.apply {
            // 点击评论按钮
            commentRoot.setOnClickListener {
                // The position is read when the click happens, not captured at bind time, so rows
                // that moved since binding still resolve correctly; when getItem finds no row
                // there, no callback runs.
                getItem(holder.layoutPosition)?.let { item ->
                    callback?.onClickComment(item, holder.layoutPosition)
                }
            }

            // 点击点赞按钮
            likeRoot.setOnClickListener {
                getItem(holder.layoutPosition)?.let { item ->
                    callback?.onClickLike(item, holder.layoutPosition)
                }
            }

            // 点击笔记项
            root.setOnClickListener {
                getItem(holder.layoutPosition)?.let { item ->
                    callback?.onItemClick(item)
                }
            }

            // 长按笔记项
            root.setOnLongClickListener {
                getItem(holder.layoutPosition)?.let { item ->
                    callback?.onItemLongClick(item, holder.layoutPosition)
                }
                // Returning true consumes the long press, so the plain click listener on root does
                // not also fire for the same touch.
                true
            }
        }
    }

    fun setCallback(callback: BookmarkItemCallBack) {
        this.callback = callback
    }

    /** The callbacks, under the name the comment sheets set them by. */
    var listener: BookmarkItemCallBack?
        get() = callback
        set(value) {
            callback = value
        }

    /** The rows, under the name the page's note sheet hands them by. */
    fun setData(list: List<Bookmark>?) = setItems(list)

    companion object {
        /** A row's comment, like and tap clicks, as the view listener (BookMarkItemAdapterClickListener) calls them. */
        @JvmStatic
        fun onCommentClick(adapter: BookMarkItemAdapter, holder: ItemViewHolder, v: View?) {
            // Mirrors the inline listeners: the row is looked up at call time, and nothing happens
            // without a callback or a row at that position.
            adapter.getItem(holder.layoutPosition)?.let { adapter.callback?.onClickComment(it, holder.layoutPosition) }
        }

        @JvmStatic
        fun onLikeClick(adapter: BookMarkItemAdapter, holder: ItemViewHolder, v: View?) {
            adapter.getItem(holder.layoutPosition)?.let { adapter.callback?.onClickLike(it, holder.layoutPosition) }
        }

        @JvmStatic
        fun onItemClick(adapter: BookMarkItemAdapter, holder: ItemViewHolder, v: View?) {
            adapter.getItem(holder.layoutPosition)?.let { adapter.callback?.onItemClick(it) }
        }
    }
}
