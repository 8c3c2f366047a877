/*
 * Builds a ReadBookLoadTask for the host activity and hands it, along with that activity's
 * lifecycle scope, to X8.z_2.y.
 */
package io.legado.app.model;

import androidx.lifecycle.LifecycleOwnerKt;

import io.legado.app.ui.book.read.ReadBookActivity;
import io.legado.app.ui.book.read.ReadBookLoadTask;

public abstract class ReadBookLauncher {
   /**
    * Flags override the arguments: bit 1 forces index 0 and bit 2 forces reload. For example,
    * flags 3 gives index 0 and reload true, while flags 0 keeps both arguments.
    */
   public static void launchPageJob(ReadBookHost host, int index, boolean reload, int flags) {
      if ((flags & 1) != 0) {
         index = 0;
      }
      if ((flags & 2) != 0) {
         reload = true;
      }
      ReadBookActivity activity = (ReadBookActivity) host;
      X8.z_2.y(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ReadBookLoadTask(activity, index, reload, null, null), 3);
   }
}
