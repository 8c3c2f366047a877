/*
 * Forwards a click to one of two static input handlers on the reading activity, passing the edit
 * text and layout captured at construction; mode zero picks the first handler, any other value the
 * second.
 */
package io.legado.app.ui.book.read;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditClickListener implements View.OnClickListener {
  public final AppCompatEditText editText;

  public final FrameLayout layout;

  public final int mode;

  public EditClickListener(AppCompatEditText editText, FrameLayout layout, int mode) {
    this.mode = mode;
    this.editText = editText;
    this.layout = layout;
  }

  @Override
  public final void onClick(View view) {
    if (this.mode != 0) {
    ReadBookActivity.onInputSecondClick(this.editText, this.layout, view);
    return;
  }
    ReadBookActivity.onInputFirstClick(this.editText, this.layout, view);
  }
}
