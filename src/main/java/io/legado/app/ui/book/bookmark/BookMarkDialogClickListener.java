/*
 * Click listener for bottom-sheet dialogs. Kinds 0 and 1 route to BookMarkDialog's
 * dismissCommentList and dismissCopyDelete, and any other value routes to dismissReplay; each gets
 * the dialog and the view.
 */
package io.legado.app.ui.book.bookmark;

import android.view.View;

import io.legado.app.share.BaseBottomSheetDialog;

public final class BookMarkDialogClickListener implements View.OnClickListener {
   public final int kind;
   public final BaseBottomSheetDialog dialog;

   public BookMarkDialogClickListener(BaseBottomSheetDialog dialog, int i) { this.kind = i; this.dialog = dialog; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: BookMarkDialog.dismissCommentList(dialog, v); return;
         case 1: BookMarkDialog.dismissCopyDelete(dialog, v); return;
         default: BookMarkDialog.dismissReplay(dialog, v);
      }
   }
}
