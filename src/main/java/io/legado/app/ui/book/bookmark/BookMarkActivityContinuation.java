/*
 * Saved state for a suspended BookMarkActivity.uploadImages call: three object slots, a label and
 * the result. Resuming it calls uploadImages again with a null argument and this continuation.
 */
package io.legado.app.ui.book.bookmark;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookMarkActivityContinuation extends ContinuationImpl {
   Object L$2;
   Object L$1;
   Object L$0;
   int label;
   Object result;
   final BookMarkActivity this$0;

   public BookMarkActivityContinuation(BookMarkActivity bookmarkactivity, Continuation continuation) {
      super(continuation);
      this$0 = bookmarkactivity;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= 0x80000000;
      return this$0.uploadImages(null, this);
   }
}
