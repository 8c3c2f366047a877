/*
 * Runnable that maps actionIndex to one static action, so a single class can be posted for several
 * deferred jobs: 0 starts the current permission request, 1 to 5 call ReadBook, JumpToSearchResult
 * or BitmapPool, and any other value only touches YouzanMainActivity.
 */
package io.legado.app.lib.permission;

import cn.belvolix.youzan.YouzanMainActivity;

import io.legado.app.model.ReadBook;
import io.legado.app.ui.book.read.JumpToSearchResult;
import io.legado.app.utils.canvasrecorder.pools.BitmapPool;

public final class DelayedActionRunnable implements Runnable {
   public final int actionIndex;

   public DelayedActionRunnable(int i) { this.actionIndex = i; }

   /**
    * PermissionRequestDispatcher posts an instance with index 0 as its dispatch task.
    */
   @Override public final void run() {
      switch (actionIndex) {
         case 0: PermissionRequestDispatcher.runCurrentRequest(); return;
         case 1: ReadBook.runPendingUpdate(); return;
         case 2: ReadBook.runPendingCallback(); return;
         case 3: JumpToSearchResult.refreshReadView(); return;
         case 4: BitmapPool.runCleanup(); return;
         case 5: BitmapPool.runTrim(); return;
         default: {
            // Reading the static field initializes YouzanMainActivity.
            int marker = YouzanMainActivity.staticMarker;
            return;
         }
      }
   }
}
