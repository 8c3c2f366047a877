/*
 * Routes a click from a sheet view to one of four static handlers on the reading activity, each
 * given the activity, the sheet's views and the clicked view.
 */
package io.legado.app.ui.book.read;

import android.view.View;

public final class ReadBookClickListener implements View.OnClickListener {
  public final ReadBookActivity activity;

  public final SheetBuilderViews target;

  public final int mode;

  public ReadBookClickListener(ReadBookActivity activity, SheetBuilderViews target, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Mode 0 falls out of the switch to the first handler, 1 and 2 pick the second and third, and
    // any other value reaches the fourth.
    switch (this.mode) {
      default: {
        ReadBookActivity.onSheetFourthClick(this.activity, this.target, view);
        return;
      }
      case 1: {
        ReadBookActivity.onSheetSecondClick(this.activity, this.target, view);
        return;
      }
      case 2: {
        ReadBookActivity.onSheetThirdClick(this.activity, this.target, view);
        return;
      }
      case 0:
    }
    ReadBookActivity.onSheetFirstClick(this.activity, this.target, view);
  }
}
