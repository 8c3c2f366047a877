/*
 * Click listener bound to one BookMarkItemAdapter row holder. Kind 0 routes to onCommentClick, 1
 * to onLikeClick and any other value to onItemClick. Each handler gets the holder that was
 * captured when the listener was made, not one looked up at click time.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.base.adapter.ItemViewHolder;

public final class BookMarkItemAdapterClickListener implements View.OnClickListener {
   public final int kind;
   public final BookMarkItemAdapter adapter;
   public final ItemViewHolder holder;

   public BookMarkItemAdapterClickListener(BookMarkItemAdapter bookmarkitemadapter, ItemViewHolder holder, int i) { this.kind = i; this.adapter = bookmarkitemadapter; this.holder = holder; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkItemAdapter.onCommentClick(adapter, holder, v); return;
         case 1: BookMarkItemAdapter.onLikeClick(adapter, holder, v); return;
         default: BookMarkItemAdapter.onItemClick(adapter, holder, v);
      }
   }
}
