/*
 * Counts a bottom sheet among the reading activity's open dialogs: showing adds one, and
 * dismissing subtracts one and also closes the activity's setting popup window.
 */
package io.legado.app.ui.book.read;

import io.legado.app.share.BaseBottomSheetDialog;
import io.legado.app.ui.book.popup.SettingPopupWindow;

public final class PopupBottomSheetListener implements BaseBottomSheetDialog.OnBottomSheetDialogListener {
  public final ReadBookActivity activity;

  public PopupBottomSheetListener(ReadBookActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDisMiss() {
    BaseReadBookActivity baseReadBookActivity = this.activity;
    // The count drops first, then the setting popup is dismissed, resolving its lazy holder if it
    // was not yet created.
    baseReadBookActivity.setDialogCount(baseReadBookActivity.dialogCount - 1);
    ((SettingPopupWindow)this.activity.settingPopup.getValue()).dismiss();
  }

  @Override
  public final void onShow() {
    BaseReadBookActivity baseReadBookActivity = this.activity;
    baseReadBookActivity.setDialogCount(baseReadBookActivity.dialogCount + 1);
  }
}
