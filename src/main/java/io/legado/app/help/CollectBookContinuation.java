/*
 * Continuation tied to AppWebDav.collectBook. invokeSuspend stores its argument in result, ORs
 * 0x80000000 into label and calls collectBook again with this object.
 */
package io.legado.app.help;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectBookContinuation extends ContinuationImpl {
  int label;
  Object result;
  final AppWebDav this$0;

  public CollectBookContinuation(AppWebDav $this,
      Continuation continuation) {
    super(continuation);
    this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this$0.collectBook(null, this);
  }
}
