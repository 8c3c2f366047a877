/*
 * Click listener for BookMarkActivity. Kind 0 goes to the back handler and any other kind goes to
 * the image-picking handler; each handler gets the activity and the view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

public final class BookMarkClickListener implements View.OnClickListener {
   public final int kind;
   public final BookMarkActivity activity;

   public BookMarkClickListener(BookMarkActivity bookmarkactivity, int i) { this.kind = i; this.activity = bookmarkactivity; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkActivity.onBackClick(activity, v); return;
         default: BookMarkActivity.onPickImageClick(activity, v);
      }
   }
}
