/*
 * Click listener for ShareImgActivity's buttons. Kinds 0 and 1 go to the two share-picture
 * handlers, 2 goes to save-image, and any other value goes to cancel; each handler gets the
 * activity and the view.
 */
package io.legado.app.share.img;

import android.view.View;

public final class ShareImgClickListener implements View.OnClickListener {
   public final int kind;
   public final ShareImgActivity activity;

   public ShareImgClickListener(ShareImgActivity shareimgactivity, int i) { this.kind = i; this.activity = shareimgactivity; }

   @Override public final void onClick(View v) {
      switch (kind) {
         case 0: ShareImgActivity.onSharePicture0Click(activity, v); return;
         case 1: ShareImgActivity.onSharePicture1Click(activity, v); return;
         case 2: ShareImgActivity.onSaveImageClick(activity, v); return;
         default: ShareImgActivity.onCancelClick(activity, v);
      }
   }
}
