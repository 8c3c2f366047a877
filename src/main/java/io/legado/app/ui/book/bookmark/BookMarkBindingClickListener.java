/*
 * Click listener that carries the activity, its view binding and one Bookmark, so a static
 * BookMarkActivity handler can act on them. Kind 0 calls onPublishBookmark, and any other kind
 * calls onPublishClick.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.data.entities.Bookmark;
import io.legado.app.databinding.ActivityBookmarkBinding;

public final class BookMarkBindingClickListener implements View.OnClickListener {
   public final int kind;
   public final BookMarkActivity activity;
   public final ActivityBookmarkBinding binding;
   public final Bookmark bookmark;

   public BookMarkBindingClickListener(BookMarkActivity bookmarkactivity, ActivityBookmarkBinding activitybookmarkbinding, Bookmark bookmark, int i) { this.kind = i; this.activity = bookmarkactivity; this.binding = activitybookmarkbinding; this.bookmark = bookmark; }

   /**
    * Both handlers get the same four values; only the target method differs.
    */
   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkActivity.onPublishBookmark(activity, binding, bookmark, v); return;
         default: BookMarkActivity.onPublishClick(activity, binding, bookmark, v);
      }
   }
}
