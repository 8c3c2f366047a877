/*
 * Dispatches a popup window's dismiss event to a static handler chosen by mode: 0 goes to the
 * reading activity, 1 to PopupDismissHandler, 2 to PageDismissHandler, any other value to
 * PopupOwner.
 */
package io.legado.app.ui.book.read;

import android.widget.PopupWindow;

import io.legado.app.ui.book.read.page.PageDismissHandler;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
  // Its type depends on mode; each case casts it to the type its handler expects.
  public final Object target;

  public final int mode;

  public PopupDismissListener(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void onDismiss() {
    // Case 1 has no body, so it falls out of the switch to the PopupDismissHandler call below; a
    // target of the wrong type throws ClassCastException.
    switch (this.mode) {
      default: {
        PopupOwner.onPopupDismiss((PopupOwner)this.target);
        return;
      }
      case 2: {
        PageDismissHandler.onPopupDismiss((androidx.appcompat.app.AppCompatActivity)this.target);
        return;
      }
      case 0: {
        ReadBookActivity.onPopupDismiss((ReadBookActivity)this.target);
        return;
      }
      case 1:
    }
    PopupDismissHandler.onPopupDismiss((PopupDismissHandler)this.target);
  }
}
