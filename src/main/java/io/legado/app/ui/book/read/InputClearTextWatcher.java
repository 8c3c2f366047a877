/*
 * Makes the given layout visible while the watched text is non-empty and gone when it is empty,
 * checking only after each change.
 */
package io.legado.app.ui.book.read;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.FrameLayout;

public final class InputClearTextWatcher implements TextWatcher {
  public final FrameLayout layout;

  public InputClearTextWatcher(FrameLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    FrameLayout frameLayout = this.layout;
    // 8 is View.GONE and 0 is View.VISIBLE; null text is treated like empty text.
    int n = editable == null || editable.length() == 0 ? 8 : 0;
    frameLayout.setVisibility(n);
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
