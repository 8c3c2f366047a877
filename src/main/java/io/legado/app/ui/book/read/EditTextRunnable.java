/*
 * Runs a posted task against an edit text: mode zero calls the reading activity's handler, any
 * other mode the ReadEditHelper handler, each given the activity and the edit text.
 */
package io.legado.app.ui.book.read;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextRunnable implements Runnable {
  public final ReadBookActivity activity;

  public final AppCompatEditText editText;

  public final int mode;

  public EditTextRunnable(ReadBookActivity activity, AppCompatEditText editText, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public final void run() {
    if (this.mode != 0) {
    ReadEditHelper.onEditTextPosted(this.activity, this.editText);
    return;
  }
    ReadBookActivity.onEditTextPosted(this.activity, this.editText);
  }
}
