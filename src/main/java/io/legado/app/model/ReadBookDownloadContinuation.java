/*
 * Saved state for a suspended ReadBook.downloadIndex call: object slots, an int slot, a label and
 * the result. Resuming it calls downloadIndex again with index 0 and this continuation.
 */
package io.legado.app.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadBookDownloadContinuation extends ContinuationImpl {
   Object L$1;
   int I$0;
   Object L$0;
   int label;
   Object result;
   final ReadBook this$0;

   public ReadBookDownloadContinuation(ReadBook readbook, Continuation continuation) {
      super(continuation);
      this$0 = readbook;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= 0x80000000;
      return this$0.downloadIndex(0, this);
   }
}
