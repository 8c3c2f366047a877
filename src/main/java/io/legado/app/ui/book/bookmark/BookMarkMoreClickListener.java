/*
 * Click listener for the more-actions sheet. Kind 0 goes to BookMarkDialog.onDeleteClick and any
 * other value to onCopyClick; each gets the sheet, the MoreListener and the view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.share.BaseBottomSheetDialog;

public final class BookMarkMoreClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseBottomSheetDialog dialog;
   public final BookMarkDialog.MoreListener listener;

   public BookMarkMoreClickListener(BaseBottomSheetDialog dialog, BookMarkDialog.MoreListener morelistener, int i) { this.kind = i; this.dialog = dialog; this.listener = morelistener; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkDialog.onDeleteClick(dialog, listener, v); return;
         default: BookMarkDialog.onCopyClick(dialog, listener, v);
      }
   }
}
