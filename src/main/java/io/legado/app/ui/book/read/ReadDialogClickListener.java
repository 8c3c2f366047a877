/*
 * Turns a click into a bookmark request on BookMarkDialog2: mode zero adds the bookmark at the
 * page start, any other value at the page end, passing the activity and the clicked view.
 */
package io.legado.app.ui.book.read;

import android.view.View;

public final class ReadDialogClickListener implements View.OnClickListener {
  public final androidx.appcompat.app.AppCompatActivity dialog;

  public final int mode;

  public ReadDialogClickListener(androidx.appcompat.app.AppCompatActivity dialog, int mode) {
    this.mode = mode;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    if (this.mode != 0) {
    BookMarkDialog2.addBookmarkAtPageEnd(this.dialog, view);
    return;
  }
    BookMarkDialog2.addBookmarkAtPageStart(this.dialog, view);
  }
}
