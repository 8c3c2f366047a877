/*
 * Fills each reply row with the replier's avatar, nickname, text in a fixed font and a formatted
 * date. An owner badge appears only on the current reader's own replies. A long press looks up the
 * row's comment and hands it, with its position, to the optional clickListener.
 */
package io.legado.app.ui.book.bookmark

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import io.legado.app.base.adapter.ItemViewHolder
import io.legado.app.base.adapter.RecyclerAdapter
import io.legado.app.data.entities.BookComment
import io.legado.app.databinding.ItemReplayBinding
import io.legado.app.model.ReadBook
import io.legado.app.utils.parseDate

class ReplayItemAdapter(context: e.n_2) :
    RecyclerAdapter<BookComment, ItemReplayBinding>(context) {

    /**
     * When this is null, long presses are still consumed but nothing is notified.
     */
    var clickListener: BookCommentClickListener? = null

    override fun getViewBinding(parent: ViewGroup): ItemReplayBinding {
        return ItemReplayBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: ItemViewHolder,
        binding: ItemReplayBinding,
        item: BookComment,
        payloads: MutableList<Any>
    ) {
        binding.run {
            // 评论者头像
            img.load(item.userAvatar)
            // 评论者昵称
            name.text = item.userNickname

            // The font is looked up again on every bind.
            val mFont = ResourcesCompat.getFont(context, cn.belvolix.base.R.font.noto_sans_sk_regular)
            // 设置新字体
            markText.setTypeface(mFont)
            // 评论内容
            markText.text = item.content

            // 评论时间
            date.text = parseDate(
                item.createdAt,
                "M 月 d 日",
                "yyyy 年 M 月 d 日"
            )
            // 只有自己的评论才显示 owner 标识
            if (item.userIdStr != ReadBook.userId) {
                // Hidden unless userIdStr equals ReadBook.userId, so other readers' replies show
                // no badge.
                owner.visibility = View.GONE
            } else {
                owner.visibility = View.VISIBLE
            }
        }
    }

    override fun registerListener(holder: ItemViewHolder, binding: ItemReplayBinding) {
        // The position is read when the press happens, not at bind time; if getItem returns null,
        // no listener is called.
        binding.root.setOnLongClickListener {
            getItem(holder.layoutPosition)?.let {
                clickListener?.onItemClick(it, holder.layoutPosition)
            }
            // Returning true marks the long press as handled.
            return@setOnLongClickListener true
        }
    }

}
