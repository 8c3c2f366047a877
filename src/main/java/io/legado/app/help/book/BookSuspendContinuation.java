/*
 * Holds the saved state of a suspended BookHelp.process call: four object slots, a label and the
 * resumed result. Resuming it calls process again with null arguments and this continuation.
 */
package io.legado.app.help.book;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookSuspendContinuation extends ContinuationImpl {
   Object L$3;
   Object L$2;
   Object L$1;
   Object L$0;
   int label;
   Object result;
   final BookHelp this$0;

   public BookSuspendContinuation(BookHelp bookhelp, Continuation continuation) {
      super(continuation);
      this$0 = bookhelp;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= 0x80000000;
      return this$0.process(null, null, null, this);
   }
}
