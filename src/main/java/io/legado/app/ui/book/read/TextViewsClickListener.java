/*
 * Forwards a click to one of two static handlers on the reading activity, passing the activity,
 * three text views captured at construction and the clicked view. Mode zero falls out of the
 * switch to the first handler; any other value takes the default branch to the second.
 */
package io.legado.app.ui.book.read;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class TextViewsClickListener implements View.OnClickListener {
  public final ReadBookActivity activity;

  public final AppCompatTextView firstView;

  public final AppCompatTextView secondView;

  public final AppCompatTextView thirdView;

  /**
   * Read on every click; the views and the mode never change after construction.
   */
  public final int mode;

  public TextViewsClickListener(ReadBookActivity activity, AppCompatTextView firstView, AppCompatTextView secondView, AppCompatTextView thirdView, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      default: {
        ReadBookActivity.onTextViewsSecondClick(this.activity, this.firstView, this.secondView, this.thirdView, view);
        return;
      }
      case 0:
    }
    ReadBookActivity.onTextViewsFirstClick(this.activity, this.firstView, this.secondView, this.thirdView, view);
  }
}
