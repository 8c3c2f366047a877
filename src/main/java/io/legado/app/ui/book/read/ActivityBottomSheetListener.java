/*
 * Counts bottom sheets among the reading activity's open dialogs: showing one adds one to its
 * dialog count, and dismissing one subtracts one and clears the activity's stored sheet reference.
 */
package io.legado.app.ui.book.read;

import io.legado.app.share.BaseBottomSheetDialog;

public final class ActivityBottomSheetListener implements BaseBottomSheetDialog.OnBottomSheetDialogListener {
  public final ReadBookActivity activity;

  public ActivityBottomSheetListener(ReadBookActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDisMiss() {
    BaseReadBookActivity baseReadBookActivity = this.activity;
    baseReadBookActivity.setDialogCount(baseReadBookActivity.dialogCount - 1);
    // Cleared only on dismiss, after the count is lowered; showing a sheet does not set it here.
    this.activity.bottomSheetDialog = null;
  }

  @Override
  public final void onShow() {
    BaseReadBookActivity baseReadBookActivity = this.activity;
    baseReadBookActivity.setDialogCount(baseReadBookActivity.dialogCount + 1);
  }
}
