/*
 * Routes a view click to one of two static handlers on the reading activity: mode zero picks the
 * first, any other value the second.
 */
package io.legado.app.ui.book.read;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {
  public final ReadBookActivity activity;

  public final int mode;

  public ActivityClickListener(ReadBookActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if (this.mode != 0) {
    ReadBookActivity.onSecondActivityViewClick(this.activity, view);
    return;
  }
    ReadBookActivity.onFirstActivityViewClick(this.activity, view);
  }
}
