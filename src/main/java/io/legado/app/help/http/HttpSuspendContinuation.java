/*
 * Saved state for a suspended HttpCallHelper.call: two int slots, two object slots, a label and
 * the result. invokeSuspend calls call again with placeholder arguments and itself.
 */
package io.legado.app.help.http;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HttpSuspendContinuation extends ContinuationImpl {
   int I$1;
   Object L$1;
   int I$0;
   Object L$0;
   int label;
   Object result;

   public HttpSuspendContinuation(Continuation continuation) { super(continuation); }

   @Override public final Object invokeSuspend(Object obj) {
      result = obj;
      label |= 0x80000000;
      return HttpCallHelper.call(null, 0, null, this);
   }
}
