/*
 * Sends a click to one of two static view handlers on the reading activity: mode zero uses the
 * first, any other value the second.
 */
package io.legado.app.ui.book.read;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  public final int mode;

  public IndexClickListener(int mode) {
    this.mode = mode;
  }

  @Override
  public final void onClick(View view) {
    if (this.mode != 0) {
    ReadBookActivity.onSecondViewClick(view);
    return;
  }
    ReadBookActivity.onFirstViewClick(view);
  }
}
