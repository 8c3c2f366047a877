/*
 * One click listener class for the share dialog's buttons. Kind picks the WxShareDialog handler: 0
 * to 4 each name one button handler, and any other value goes to the picture-cancel handler. Each
 * handler receives the dialog and the clicked view.
 */
package io.legado.app.share;

import android.view.View;

public final class WxShareClickListener implements View.OnClickListener {
   public final int kind;
   public final WxShareDialog dialog;

   public WxShareClickListener(WxShareDialog dialog, int i) { this.kind = i; this.dialog = dialog; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: WxShareDialog.onWxShareClick(dialog, v); return;
         case 1: WxShareDialog.onTimelineClick(dialog, v); return;
         case 2: WxShareDialog.onCancelClick(dialog, v); return;
         case 3: WxShareDialog.onWxPictureClick(dialog, v); return;
         case 4: WxShareDialog.onTimelinePictureClick(dialog, v); return;
         default: WxShareDialog.onPictureCancelClick(dialog, v);
      }
   }
}
