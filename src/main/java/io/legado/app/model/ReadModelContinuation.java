/*
 * Saved state for a suspended BitmapCache.loadBitmap call: two object slots, a label and the
 * result. Resuming it calls loadBitmap again with null arguments and this continuation.
 */
package io.legado.app.model;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadModelContinuation extends ContinuationImpl {
   Object L$1;
   Object L$0;
   int label;
   Object result;
   final BitmapCache this$0;

   public ReadModelContinuation(BitmapCache bitmapcache, Continuation continuation) {
      super(continuation);
      this$0 = bitmapcache;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= 0x80000000;
      return this$0.loadBitmap(null, null, this);
   }
}
