/*
 * Maps each DownloadType ordinal to a case number once, at class load: BOOK to 1, AUDIO to 2,
 * others 0; a missing constant is skipped.
 */
package app.me.sync;

import cn.belvolix.data.DownloadType;

public abstract class DownloadTypeOrdinals {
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
