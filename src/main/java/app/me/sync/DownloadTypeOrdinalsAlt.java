/*
 * Built once at class load: the slot at BOOK's ordinal gets 1, AUDIO's gets 2, other slots stay 0,
 * and a constant absent at run time is skipped.
 */
package app.me.sync;

import cn.belvolix.data.DownloadType;

public abstract class DownloadTypeOrdinalsAlt {
   public static final int[] $SwitchMap$cn$duku$data$DownloadType;

   static {
      int[] ordinals = new int[DownloadType.values().length];

      try {
         ordinals[DownloadType.BOOK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ordinals[DownloadType.AUDIO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$cn$duku$data$DownloadType = ordinals;
   }
}
