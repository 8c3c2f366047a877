/*
 * Click listener bound to one BookMarkDetailActivity and Bookmark. Kind 0 sends the tap to
 * onLikeClick and any other kind to showCommentDialog; both receive the activity, the bookmark and
 * the view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.data.entities.Bookmark;

public final class BookMarkDetailClickListener implements View.OnClickListener {
   public final int kind;
   public final BookMarkDetailActivity activity;
   public final Bookmark bookmark;

   public BookMarkDetailClickListener(BookMarkDetailActivity activity, Bookmark bookmark, int i) { this.kind = i; this.activity = activity; this.bookmark = bookmark; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkDetailActivity.onLikeClick(activity, bookmark, v); return;
         default: BookMarkDetailActivity.showCommentDialog(activity, bookmark, v);
      }
   }
}
