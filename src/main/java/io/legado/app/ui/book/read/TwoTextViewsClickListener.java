/*
 * Forwards a click to one of two static handlers on the reading activity with the activity, two
 * captured text views and the clicked view. Mode zero falls out of the switch to the first
 * handler; any other value reaches the second through the default branch.
 */
package io.legado.app.ui.book.read;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TwoTextViewsClickListener implements View.OnClickListener {
  public final ReadBookActivity activity;

  public final AppCompatTextView firstView;

  public final AppCompatTextView secondView;

  public final int mode;

  public TwoTextViewsClickListener(ReadBookActivity activity, AppCompatTextView firstView, AppCompatTextView secondView, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      default: {
        ReadBookActivity.onTextViewPairSecondClick(this.activity, this.firstView, this.secondView, view);
        return;
      }
      case 0:
    }
    ReadBookActivity.onTextViewPairFirstClick(this.activity, this.firstView, this.secondView, view);
  }
}
