/*
 * Continuation for AppWebDav.like. invokeSuspend stores the resumed value, sets label's sign bit
 * and calls like again with itself. L$0 and I$0 are package-private object and int slots.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LikeContinuation extends ContinuationImpl {
  Object L$0;
  int I$0;
  int label;
  Object result;
  final AppWebDav this$0;

  public LikeContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.like(null, 0, null, null, this);
  }
}
